/*
 * Builds the venue details UI from three nested layers of one function type, selected by kind.
 * Kind 2 wraps the app theme around kind 1, and kind 1 places kind 0 inside
 * Shared.DetailsContainer with a palette taken from the fragment's arguments. Kind 0 renders
 * VenueDetails.Screen using the fragment's view model, painter, args and a remembered navigation
 * callback. Each layer first checks the change bits and skips itself when the composer allows it,
 * so only changed layers run again.
 */
package ui.venuedetails

import D6.ItemHolder
import H0.VenueDetails
import I4.NavigateCallback
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.source.gvcore.ui.venuedetails.GVVenueDetailsFragment
import e0.Composer
import e0.ComposerImpl
import e0.SlotDefaults
import k4.Theme
import m0.ComposableLambdas
import app.ui.compose.Shared
import app.navigation.options.CacheOptions as NavigationTypeHolder

class VenueDetailsContent(val fragment: GVVenueDetailsFragment, val kind: Int) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bits 0b10 set and 0b01 clear mean the caller reported no change; the body is
                // skipped only if the composer also reports skipping.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val args = fragment.resolveArgs()
                val viewModel = fragment.viewModel
                val paletteViewPainter = fragment.paletteViewPainter
                val navigationTypeHolder = NavigationTypeHolder(fragment.args.navigationType)
                val itemHolder = ItemHolder(fragment.args.item)
                val navigator = fragment.navigator
                val impl = composer as ComposerImpl
                // The replace group with a fixed key gives the remembered navigation reference a
                // stable slot from one recomposition to the next.
                impl.startReplaceGroup(2146683816)
                val navigatorChanged = impl.changed(navigator)
                var navigateTo = impl.rememberedValue()
                // A new reference is stored only on first composition (empty slot) or when the
                // navigator instance changed; otherwise the same function object is reused, so the
                // screen sees a stable callback.
                if (navigatorChanged || navigateTo === SlotDefaults.EMPTY) {
                    navigateTo = navigator::navigateTo
                    impl.updateRememberedValue(navigateTo)
                }
                @Suppress("UNCHECKED_CAST")
                val onNavigateTo = navigateTo as (NavigationRequest) -> Unit
                // Must be paired with the startReplaceGroup above before any further slot use, or
                // the composer's group structure goes out of balance.
                impl.endReplaceGroup(false)
                val onNavigate = NavigateCallback(3, onNavigateTo)
                VenueDetails.Screen(
                    viewModel,
                    fragment,
                    paletteViewPainter,
                    navigationTypeHolder,
                    null,
                    itemHolder,
                    onNavigate,
                    args.item,
                    impl,
                    25096,
                    0
                )
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val fill = androidx.compose.foundation.layout.c_2.c
                val args = fragment.resolveArgs()
                Shared.DetailsContainer(
                    args,
                    fill,
                    null,
                    VenueDetails.palette(fragment.args.item, fragment.args.navigationType, fragment.appDomainSetting),
                    ComposableLambdas.remember(934141834, VenueDetailsContent(fragment, 0), composer),
                    composer,
                    24624
                )
            }
            else -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Outermost layer: the theme's content is the remembered kind 1 layer, which in
                // turn holds kind 0.
                Theme.AppTheme(
                    false,
                    ComposableLambdas.remember(-1865986086, VenueDetailsContent(fragment, 1), composer),
                    composer,
                    48
                )
            }
        }
    }
}
