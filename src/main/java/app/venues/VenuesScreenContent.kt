/*
 * Builds the venues screen's composable content as a Function2 that takes a model object and an
 * integer flag, with the variant choosing one nesting level. Variants 2 and above pass a variant-1
 * instance, through m0.c_2.b, into Themes.appTheme. Variant 1 passes a variant-0 instance into
 * ScreenContainers.screenContainer, and variant 0 calls VenuesScreens.venuesScreen. Variants 0 and
 * 1 read the fragment's locationCategoryDefault arguments, and every branch returns Unit.
 */
package app.venues

import androidx.compose.foundation.layout.FillElement
import app.navigation.options.CacheOptions
import app.ui.callbacks.FunctionWrapper
import com.synotec.source.gvcore.ui.venues.GVVenuesFragment
import container.ScreenContainers
import app.flow.HeaderConfig
import location.LocationResult
import app.navigation.destinations.RequestDispatcher
import network.FunctionReferenceAdapter
import screens.VenuesScreens
import theme.Themes

// variant 0 renders the venues screen, 1 wraps it in the screen container, any other value wraps that in the theme
class VenuesScreenContent(val fragment: GVVenuesFragment, val variant: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(model: Any?, composableRef: Any?): Any? {
        when (variant) {
            0 -> {
                val model = model as e0.m
                // Rendering is skipped only when the flag's low two bits equal 2 and y() on the
                // model returns true, in which case N() is called instead. For example, a flag of
                // 6 gives 6 and 3 = 2, so y() decides, while 7 gives 3 and always renders.
                if (((composableRef as Number).toInt() and 3) != 2 || !(model as e0.q_2).y()) {
                    val viewModel = fragment.viewModel.value
                    val paletteViewPainter = fragment.paletteViewPainter
                    val cacheOptions = CacheOptions(fragment.locationCategoryDefault.value.navigationType)
                    val headerConfig = HeaderConfig(fragment.locationCategoryDefault.value.item)
                    val requestDispatcher = fragment.navigator
                    val composer = model as e0.q_2
                    composer.T(-17357560)
                    val changed = composer.h(requestDispatcher)
                    var remembered = composer.J()
                    // The navigateTo reference is rebuilt and passed to d0 only when h reports
                    // true for requestDispatcher or J returned e0.l.a itself; otherwise the
                    // earlier object from J is reused.
                    if (changed || remembered === e0.l.a) {
                        remembered = FunctionReferenceAdapter(1, requestDispatcher, RequestDispatcher::class.java, "navigateTo", "navigateTo(Lcom/synotec/core/features/navigation/NavigationRequest;)V", 0, 9)
                        composer.d0(remembered)
                    }
                    val navigateRef = remembered as Bg.g_2<*>
                    composer.q(false)
                    // venuesScreen gets navigation only through this FunctionWrapper around the
                    // navigateTo reference, beside the view model, painter, cache options and
                    // header config.
                    VenuesScreens.venuesScreen(viewModel, fragment, paletteViewPainter, cacheOptions, null, headerConfig, FunctionWrapper(4, navigateRef as Function1<*, *>), null, composer, 25096, 128)
                    return Unit
                }
                (model as e0.q_2).N()
                return Unit
            }
            1 -> {
                val model = model as e0.m
                if (((composableRef as Number).toInt() and 3) != 2 || !(model as e0.q_2).y()) {
                    val args = fragment.locationCategoryDefault.value
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val defaultResult = LocationResult.DEFAULT
                    val itemArgs = fragment.locationCategoryDefault.value
                    val typeArgs = fragment.locationCategoryDefault.value
                    val appDomainSetting = fragment.appDomainSetting
                    // screenSettings combines the arguments' item and navigationType with the
                    // fragment's appDomainSetting. The content slot gets a variant-0 instance, so
                    // this container hosts the screen itself.
                    ScreenContainers.screenContainer(args, fillModifier, VenuesScreens.screenSettings(itemArgs.item, typeArgs.navigationType, appDomainSetting), null, m0.c_2.b(-595765722, VenuesScreenContent(fragment, 0), model), model, 24624)
                    return Unit
                }
                (model as e0.q_2).N()
                return Unit
            }
            else -> {
                val model = model as e0.m
                if (((composableRef as Number).toInt() and 3) != 2 || !(model as e0.q_2).y()) {
                    // appTheme receives false and a variant-1 instance, so this variant draws the
                    // theme, then the container, then the screen.
                    Themes.appTheme(false, m0.c_2.b(998935399, VenuesScreenContent(fragment, 1), model), model, 48)
                    return Unit
                }
                (model as e0.q_2).N()
                return Unit
            }
        }
    }
}
