/*
 * Defines a hand-written composable modifier factory: invoke takes the modifier, composer and
 * change flags, reads the theme colors from the composition local inside a replace group, and
 * returns the modifier with that color painted as a rectangular background.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.compose

import androidx.compose.foundation.background as b
import androidx.compose.runtime.Composer as m
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import theme.AppColors as ColorTheme
import theme.LocalAppColors as LocalColorTheme

// Paints the current theme's background color behind the modified content.
object ComposedModifier : Function3<Modifier, m, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: m, changed: Int): Modifier {
        val composerImpl = composer as ComposerImpl
        // The start and end calls must pair up around the consume so the composer's group
        // structure stays balanced.
        composerImpl.startReplaceGroup(1077342097)
        val result = modifier.b(
            (composerImpl.consume(LocalColorTheme) as ColorTheme).background,
            RectangleShape,
        )
        composerImpl.endReplaceGroup()

        return result
    }
}
