/*
 * Renders one of several screen bodies, chosen by kind, for the map, cart and product fragments
 * and for a map node. The target field holds the fragment or node, and argument holds state or a
 * callback. Kinds 0 to 3 take the composer as p1 and a flag word as p2, and call only N() when the
 * low two bits of p2 are 2 and y() holds. A remembered callback or factory is read with J(), then
 * rebuilt and stored with d0() when its source changed or the read equals the e0.l.a sentinel. Any
 * other kind compares values instead of rendering.
 */
package app.dispatch2

import androidx.compose.foundation.layout.c_2
import app.ui.callbacks.FunctionWrapper
import cart.CartUiState
import com.synotec.maps.interactive.ui.InteractiveMapFragment
import com.synotec.source.merch.ui.cart.CartFragment
import com.synotec.source.merch.ui.product.ProductFragment
import mapscreen.InteractiveMapScreen
import mapstate.MapUiState
import app.navigation.options.CacheOptions
import product.ProductFragmentContent
import productscreen.ProductScreen
import productui.ProductUiEventHandler
import scaffold.ScreenWithTopBar
import scaffold.deliveryOptionFor
import app.flow.HeaderConfig

@Suppress("UNCHECKED_CAST")
class ScreenContent (
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This sentinel is what J() returns for a slot with nothing stored, so comparing against
        // it tells an empty slot from a stored value.
        val empty = e0.l.a
        when (kind) {
            0 -> {
                val composer = p1 as e0.m
                val intValue = p2 as Number
                // The test is written inverted, so content is built unless both parts hold; for
                // example flags 1 build, and flags 2 with y() false also build.
                if ((intValue.toInt() and 3) != 2 || !(composer as e0.q_2).y()) {
                    val fragment = target as InteractiveMapFragment
                    val item = fragment.args.item
                    val isStandalone = fragment.args.isStandalone
                    val localWebClientFactory = fragment.localWebClientFactory
                    // Here argument must be the state holder created in InteractiveMapContent,
                    // because its value is cast to MapUiState and any other type throws
                    // ClassCastException.
                    val uiState = (argument as e0.a0_2).value as MapUiState
                    val viewModel = fragment.viewModel
                    composer as e0.q_2
                    composer.T(2111643626)
                    // The onUiEvent reference is rebound only when h(viewModel) reports a change
                    // or nothing is stored yet.
                    val changed = composer.h(viewModel)
                    var onUiEvent = composer.J()
                    if (changed || onUiEvent === empty) {
                        onUiEvent = viewModel::onUiEvent
                        composer.d0(onUiEvent)
                    }
                    composer.q(false)
                    // InteractiveMapContent kind 0 fills the top-bar slot, so the map screen and
                    // its header share the same fragment.
                    InteractiveMapScreen(
                        uiState, item, isStandalone, m0.c_2.b(-1837661093, InteractiveMapContent(fragment, 0), composer), localWebClientFactory,
                        null, null, onUiEvent as (Any?) -> Unit, composer, 35840,
                    )
                } else {
                    (composer as e0.q_2).N()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as e0.m
                val intValue = p2 as Number
                if ((intValue.toInt() and 3) != 2 || !(composer as e0.q_2).y()) {
                    val fragment = target as CartFragment
                    val managerViewModel = fragment.managerViewModel
                    val paletteViewPainter = fragment.paletteViewPainter
                    val navigationType = fragment.args.navigationType
                    val paletteOverrides = CacheOptions(navigationType)
                    val cartState = argument as e0.a0_2
                    // The header text depends on the item count: a positive count, such as 3, is
                    // formatted into a string resource, while 0 or less uses the fixed empty-cart
                    // string.
                    val s = if ((cartState.value as CartUiState).itemCount > 0) {
                        composer as e0.q_2
                        composer.T(227792740)
                        val xml_cart_header_merchandise_count_int = Oc.b_2.E(
                            2132084331, arrayOf<Any?>((cartState.value as CartUiState).itemCount), composer,
                        )
                        composer.q(false)
                        xml_cart_header_merchandise_count_int
                    } else {
                        composer as e0.q_2
                        composer.T(227925885)
                        val xml_cart_header_merchandise_count_empty = Oc.b_2.F(composer, 2132084330)
                        composer.q(false)
                        xml_cart_header_merchandise_count_empty
                    }
                    // The cart header is built from true and the count text, where the map screen
                    // builds its header from the item.
                    val headerConfig = HeaderConfig(true, s)
                    val navigator = fragment.navigator
                    composer as e0.q_2
                    composer.T(1254283890)
                    val changed = composer.h(navigator)
                    var navigateTo = composer.J()
                    if (changed || navigateTo === empty) {
                        navigateTo = navigator::navigateTo
                        composer.d0(navigateTo)
                    }
                    composer.q(false)
                    ScreenWithTopBar(
                        managerViewModel, fragment, paletteViewPainter, paletteOverrides, null, headerConfig,
                        FunctionWrapper(6, navigateTo as (Any?) -> Unit), null, composer, 25096, 128,
                    )
                } else {
                    (composer as e0.q_2).N()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as e0.m
                val intValue = p2 as Number
                if ((intValue.toInt() and 3) != 2 || !(composer as e0.q_2).y()) {
                    val modifier = c_2.c
                    val fragment = target as ProductFragment
                    val productId = fragment.args.item.id
                    val cdnImgIdsAndAlts = fragment.args.cdnImgIdsAndAlts
                    val details = fragment.args.details
                    val scrollReel = fragment.args.scrollReel
                    val priceCurrency = fragment.args.priceCurrency
                    val item = fragment.args.item
                    val navigationType = fragment.args.navigationType
                    val appDomainSetting = fragment.appDomainSetting
                    // Every product input comes straight from the fragment args except the
                    // delivery option, which deliveryOptionFor derives from the item, the
                    // navigation type and the fragment's domain setting.
                    val deliveryOption = deliveryOptionFor(item, navigationType, appDomainSetting)
                    // ProductFragmentContent kind 0 of the same fragment fills the screen's
                    // content slot.
                    val content = m0.c_2.b(95635824, ProductFragmentContent(fragment, 0), composer)
                    // For this kind, argument is cast to ProductUiEventHandler and passed on as
                    // the screen's event handler.
                    ProductScreen(
                        productId, cdnImgIdsAndAlts, details, scrollReel, priceCurrency, modifier,
                        argument as ProductUiEventHandler, deliveryOption, null, content, composer, 807600128,
                    )
                } else {
                    (composer as e0.q_2).N()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as e0.m
                val intValue = p2 as Number
                if ((intValue.toInt() and 3) != 2 || !(composer as e0.q_2).y()) {
                    composer as e0.q_2
                    composer.T(-2039993954)
                    // Kind 3 requires composer.a to be an fe.s_2, whose h field is the map given
                    // to every property callback and whose i field receives the accessibility
                    // setting.
                    val applier = composer.a
                    val mapApplier = applier as fe.s_2
                    val node = target as fe.a0_2
                    // The view's accessibility importance is changed only when node.a holds true;
                    // false leaves the existing setting as it is.
                    if (node.a.value as Boolean) {
                        mapApplier.i.setImportantForAccessibility(4)
                    }
                    val density = composer.k(Q0.p0_2.f) as n1.b_2
                    val layoutDirection = composer.k(Q0.p0_2.l) as n1.k_2
                    composer.T(-513396093)
                    val nodeChanged = composer.f(node)
                    val map = mapApplier.h
                    // The factory is rebuilt when the node, map, density or layout direction
                    // changes, and because "or" does not short-circuit, every f and h call runs on
                    // each pass.
                    val changed = nodeChanged or composer.h(map) or composer.f(density) or composer.f(layoutDirection)
                    var remembered = composer.J()
                    if (changed || remembered === empty) {
                        // W builds the factory from exactly the four inputs checked above, so
                        // adding a fifth input means adding it to the change check as well.
                        remembered = app.callbacks.W(node, map, density, layoutDirection)
                        composer.d0(remembered)
                    }
                    val factory = remembered as Function0<Any?>
                    composer.q(false)
                    if (applier !is fe.s_2) {
                        e0.d_2.M()
                        throw NullPointerException()
                    }
                    composer.O(125, 1, null, null)
                    composer.q = true
                    // Create the node on first composition, reuse it afterwards
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    // Density, layout direction, node.b's text, node.d and the camera state go
                    // through c0, and the other properties go through Y, each paired with a setter
                    // callback from Y_2 or X(map, n).
                    e0.d_2.c0(composer, density, app.callbacks.Y_2.e)
                    e0.d_2.c0(composer, layoutDirection, app.callbacks.Y_2.g)
                    e0.d_2.c0(composer, node.b.value as String?, app.callbacks.Y_2.h)
                    // X is called with the map and indices 0 to 21, each used once across these
                    // calls, so a new property needs an unused index.
                    e0.d_2.c0(composer, node.d.value as G.a0_2?, app.callbacks.X(map, 16))
                    // A non-null node.e makes this body throw ClassCastException, so only null is
                    // accepted there.
                    if (node.e.value != null) {
                        throw ClassCastException()
                    }
                    e0.d_2.Y(composer, null, app.callbacks.X(map, 17))
                    e0.d_2.Y(composer, node.a().a, app.callbacks.X(map, 18))
                    e0.d_2.Y(composer, node.a().b, app.callbacks.X(map, 19))
                    e0.d_2.Y(composer, node.a().c, app.callbacks.X(map, 20))
                    e0.d_2.Y(composer, node.a().d, app.callbacks.X(map, 21))
                    e0.d_2.Y(composer, node.a().e, app.callbacks.X(map, 0))
                    e0.d_2.Y(composer, node.a().f, app.callbacks.X(map, 1))
                    e0.d_2.Y(composer, node.a().g, app.callbacks.X(map, 2))
                    e0.d_2.Y(composer, node.a().h, app.callbacks.X(map, 3))
                    e0.d_2.Y(composer, node.a().i, app.callbacks.X(map, 4))
                    e0.d_2.Y(composer, node.h.value as Int?, app.callbacks.X(map, 5))
                    e0.d_2.Y(composer, node.b().a, app.callbacks.X(map, 6))
                    e0.d_2.Y(composer, node.b().b, app.callbacks.X(map, 7))
                    e0.d_2.Y(composer, node.b().c, app.callbacks.X(map, 8))
                    e0.d_2.Y(composer, node.b().d, app.callbacks.X(map, 9))
                    e0.d_2.Y(composer, node.b().e, app.callbacks.X(map, 10))
                    e0.d_2.Y(composer, node.b().f, app.callbacks.X(map, 11))
                    e0.d_2.Y(composer, node.b().g, app.callbacks.X(map, 12))
                    e0.d_2.Y(composer, node.b().h, app.callbacks.X(map, 13))
                    e0.d_2.Y(composer, node.b().i, app.callbacks.X(map, 14))
                    e0.d_2.Y(composer, node.b().j, app.callbacks.X(map, 15))
                    // The camera state is read twice: once for its setter and once for the value
                    // passed to fe.i_2.a.a below.
                    val cameraState = node.c
                    e0.d_2.c0(composer, cameraState.value as fe.h_2?, app.callbacks.Y_2.f)
                    composer.q(true)
                    composer.q(false)
                    app.callbacks.V.d(composer, 0)
                    // Here argument must be a function of the composer and an Int; it is passed on
                    // together with a value built from the current camera state.
                    e0.d_2.a(
                        fe.i_2.a.a(cameraState.value as fe.h_2?),
                        argument as (e0.m, Int) -> Unit,
                        composer,
                        8,
                    )
                } else {
                    (composer as e0.q_2).N()
                }
                return Unit
            }
            else -> {
                // For any other kind the result is true only when p1 equals target and p2 equals
                // argument, and null on both sides of a pair counts as equal.
                val first = p1 as Kg.l?
                val second = p2 as Kg.l?
                return first == (target as Kg.b_2?) && second == (argument as Kg.b_2?)
            }
        }
    }
}
