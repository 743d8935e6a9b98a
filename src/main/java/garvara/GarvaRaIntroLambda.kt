/*
 * Builds the intro screen's Compose tree as three nested layers chosen by kind. Any kind other
 * than 0 or 1 wraps kind 1 in AppTheme. Kind 1 places kind 0 inside ScreenScaffold together with
 * ads state. Kind 0 renders FanAccountIntroScreen from the fragment's view model, painter and
 * navigation arguments. Every layer reads the same fragment's args.
 */
package garvara

import actions.IntroAction

import androidx.compose.foundation.layout.FillElement

import com.synotec.source.axs.garvara.AxsGarvaRaIntroFragment

import e0.m
import e0.q_2

import intro.IntroItemState

import navigation.NavigationTypeState

import scaffold.ScreenScaffold

import screen.FanAccountIntroScreen

import theme.AppTheme

class GarvaRaIntroLambda(val fragment: AxsGarvaRaIntroFragment, val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val fragment = this.fragment
        when (this.kind) {
            // Only the low two bits of p2 matter here: for p2 = 6, 6 and 3 = 2, so the skip check
            // runs; for p2 = 3 the result is 3 and it does not.
            0 -> {
                val composer = p1 as m
                // Skip this group when nothing changed since the last composition
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                // The arguments are read through args.value at each use, and both states are
                // rebuilt from them on every pass that is not skipped.
                val viewModel = fragment.managerViewModel.value
                val painter = fragment.paletteViewPainter
                val navigationTypeState = NavigationTypeState(fragment.args.value.navigationType)
                val itemState = IntroItemState(fragment.args.value.item)
                val composerImpl = composer as q_2
                composerImpl.T(-1927459616)
                var remembered = composerImpl.J()
                // When the value read back is identical to e0.l.a, a new IntroActionLambda(0) is
                // created and passed to d0; otherwise the earlier value is used as the action.
                if (remembered === e0.l.a) {
                    remembered = IntroActionLambda(0)
                    composerImpl.d0(remembered)
                }
                val action = remembered as IntroAction
                composerImpl.q(false)
                // The item is passed twice, once inside itemState and once as a direct argument.
                FanAccountIntroScreen.content(viewModel, fragment, painter, navigationTypeState, null, itemState, action, fragment.args.value.item, composerImpl, 25096, 0)
                return Unit
            }

            1 -> {
                val composer = p1 as m
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                val args = fragment.args.value
                val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                // Wraps a kind 0 lambda on the same fragment, so the scaffold's content draws the
                // intro screen.
                val content = m0.c_2.b(1773782916, GarvaRaIntroLambda(fragment, 0), composer)
                // Ads state is computed on each pass from the item, the navigation type and the
                // fragment's adsProvider.
                ScreenScaffold.content(args, fill, content, null, FanAccountIntroScreen.adsState(fragment.args.value.item, fragment.args.value.navigationType, fragment.adsProvider), composer, 432)
                return Unit
            }

            else -> {
                val composer = p1 as m
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                // This is the outermost layer: a kind 1 lambda becomes the theme's content, which
                // gives the nesting theme, then scaffold, then screen.
                AppTheme.content(false, m0.c_2.b(982559219, GarvaRaIntroLambda(fragment, 1), composer), composer, 48)
                return Unit
            }
        }
    }
}
