/*
 * Lazy-list item body that leaves trailing space at the bottom of a list, emitting one Spacer
 * padded 10 dp at the bottom.
 */
package ui.venuedetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.emitComposable

val BottomSpacerItem: (LazyItemScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        emitComposable(composer, 0) {
            Spacer(Modifier.padding(bottom = 10.dp))
        }
    }
}
