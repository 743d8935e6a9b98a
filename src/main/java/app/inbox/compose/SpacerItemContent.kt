/*
 * Lazy-list item content that emits a Spacer with 10 dp of bottom padding.
 */
package app.inbox.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.emitComposable

object SpacerItemContent : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked changed bits equal 16 and the composer is skipping, the group is skipped
        // and the earlier output stays.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            emitComposable(composer, 0) { Spacer(Modifier.padding(bottom = 10.dp)) }
        }
    }
}
