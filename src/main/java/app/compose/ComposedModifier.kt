package app.compose

import androidx.compose.foundation.b
import theme.ColorTheme
import theme.LocalColorTheme

// Paints the current theme's background color behind the modified content.
object ComposedModifier : Function3<q0.q_2, e0.m, Int, q0.q_2> {
    override fun invoke(modifier: q0.q_2, composer: e0.m, changed: Int): q0.q_2 {
        val composerImpl = composer as e0.q_2
        // The group opened here must be closed by the call after the modifier is built. Keep the
        // two calls paired so the composer stays balanced.
        composerImpl.T(1077342097)
        val result = modifier.b(
            (composerImpl.k(LocalColorTheme) as ColorTheme).background,
            x0.T_2.a,
        )
        composerImpl.q(false)

        return result
    }
}
