/*
 * Lazy-list item content in Compose's function-object form: it reads the changed flags, lets
 * Compose skip the group when allowed, and otherwise draws using the divider color taken from the
 * theme colors local.
 */
package app.listing

import a0.b1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.ThemeColors
import app.theme.ThemeLocals

/**
 * Lazy list item content that draws a full-width divider in the theme's divider color.
 */
object LazyItemDivider : (Any?, Any?, Any?) -> Any? {
    override fun invoke(lazyListItemScope: Any?, composer: Any?, p1: Any?): Any? {
        lazyListItemScope as androidx.compose.foundation.lazy.a_2
        val composerInternal = composer as Composer
        val changed = (p1 as Number).toInt()
        // The group is skipped only when bit 4 is set and bit 0 is clear and the composer is
        // skipping; for example, changed 16 gives 16 and skips, while 17 gives 17 and draws.
        if ((changed and 0b10001) == 0b10000 && composerInternal.skipping) {
            composerInternal.skipToGroupEnd()
        } else {
            // Reads the current value of ThemeLocals.LocalColors at this point in the composition.
            val color = (composerInternal.consume(ThemeLocals.LocalColors) as ThemeColors).dividerColor
            b1_2.e(
                androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f),
                    0.0f, 10, 1,
                ),
                0.0f,
                color,
                composerInternal,
                6,
                2,
            )
        }
        return Unit
    }
}
