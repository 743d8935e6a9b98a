/*
 * A Compose lazy-list item body that emits a 15dp-wide horizontal spacer. It skips its group when
 * nothing has changed and the composer allows skipping. One stateless shared instance is exposed
 * through the companion object.
 */
package ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer as m
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.emitComposable

class LazyItemContent : (LazyItemScope, m, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: m,
        changed: Int
    ) {
        // When the masked change bits equal 16 and the composer is skipping, the earlier output is
        // kept as it is.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Otherwise emits a spacer 15 wide.
            emitComposable(composer, 0) { Spacer(Modifier.width(15.dp)) }
        }
    }

    companion object {
        /**
         * JvmField exposes the shared instance as a plain static field.
         */
        @JvmField
        val instance: LazyItemContent = LazyItemContent()
    }
}
