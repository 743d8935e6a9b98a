package ui.venuedetails

import G.Spacers
import androidx.compose.foundation.lazy.LazyItemScope
import e0.Composer
import e0.ComposerImpl
import q0.BaseModifier

/**
 * Bottom spacer row for the lazy list, with 10 of bottom padding and no other sides.
 */
val BottomSpacerItem: (LazyItemScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        Spacers.BottomSpacer(
            composer,
            androidx.compose.foundation.layout.a_2.o(BaseModifier.INSTANCE, 0.0f, 0.0f, 0.0f, 10.0f, 7)
        )
    }
}
