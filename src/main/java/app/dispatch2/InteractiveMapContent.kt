/*
 * Holds the two composable bodies of the interactive map fragment, chosen by kind. Both take the
 * composer as p1 and an integer flag word as p2. Kind 0 builds the top-bar scaffold that uses the
 * fragment's navigator. Any other kind sends MapScreenOpened once, collects the view model's UI
 * state and renders ScreenContent kind 0 inside AppTheme.
 */
package app.dispatch2

import app.ui.callbacks.FunctionWrapper
import com.synotec.maps.interactive.ui.InteractiveMapFragment
import mapui.MapScreenOpened
import app.navigation.options.CacheOptions
import scaffold.ScreenWithTopBar
import app.flow.HeaderConfig
import theme.AppTheme

@Suppress("UNCHECKED_CAST")
class InteractiveMapContent(
    val fragment: InteractiveMapFragment,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as e0.m
                // When the low two bits of p2 equal 2 and y() returns true, only N() is called and
                // nothing is built; for example flags 6 give 6 and 3 = 2.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as e0.q_2).y()) {
                    (composer as e0.q_2).N()
                } else {
                    val managerViewModel = fragment.managerViewModel
                    val paletteViewPainter = fragment.paletteViewPainter
                    // Palette overrides and the header are rebuilt from the fragment's navigation
                    // args each time this branch runs.
                    val paletteOverrides = CacheOptions(fragment.args.navigationType)
                    val headerConfig = HeaderConfig(fragment.args.item)
                    val navigator = fragment.navigator
                    composer as e0.q_2
                    composer.T(143598375)
                    val changed = composer.h(navigator)
                    var navigateTo = composer.J()
                    // Reuse the remembered reference unless the navigator changed
                    if (changed || navigateTo === e0.l.a) {
                        // The reference is bound to the current navigator instance, so one stored
                        // for an older navigator is replaced rather than reused.
                        navigateTo = navigator::navigateTo
                        composer.d0(navigateTo)
                    }
                    composer.q(false)
                    ScreenWithTopBar(
                        managerViewModel, fragment, paletteViewPainter, paletteOverrides, null, headerConfig,
                        FunctionWrapper(5, navigateTo as (Any?) -> Unit), null, composer, 25096, 128,
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as e0.m
                if (((p2 as Number).toInt() and 3) == 2 && (composer as e0.q_2).y()) {
                    (composer as e0.q_2).N()
                } else {
                    // This runs on the first composition of this body only; a remembered marker
                    // keeps it from repeating on recomposition.
                    val opened = (composer as e0.q_2).J()
                    if (opened === e0.l.a) {
                        fragment.viewModel.onUiEvent(MapScreenOpened)
                        composer.d0(Unit)
                    }
                    // This state holder is passed to ScreenContent, which reads its value property
                    // as MapUiState.
                    val uiState = Dc.b_2.l(fragment.viewModel.uiState, composer)
                    AppTheme(
                        false,
                        m0.c_2.b(549784965, ScreenContent(0, fragment, uiState), composer),
                        composer,
                        48,
                    )
                }
                return Unit
            }
        }
    }
}
