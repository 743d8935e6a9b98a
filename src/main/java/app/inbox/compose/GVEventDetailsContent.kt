/*
 * Builds the event details UI as three nested layers: any variant above 1 wraps content in
 * AppTheme, whose content is a variant 1 instance laying out EventDetailsScaffold, whose content
 * is a variant 0 instance rendering EventDetailsScreen. Each layer reads args, view model,
 * settings and navigator from the fragment while composing, so those fragment members must be
 * ready before composition starts.
 */
package app.inbox.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.source.gvcore.ui.eventdetails.GVEventDetailsFragment
import eventcomponents.EventDetailsScaffold
import eventscreen.EventDetailsScreen
import eventscreen.eventScreenSettings
import eventshared.ItemHolder
import navcallback.NavigationCallback
import app.navigation.options.CacheOptions as NavigationTypeHolder
import theme.AppTheme

/**
 * Composable content of the event details fragment.
 * [variant]: anything above 1 = theme wrapper, 1 = scaffold, 0 = screen body.
 */
internal class GVEventDetailsContent(
    private val fragment: GVEventDetailsFragment,
    private val variant: Int
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Flags equal to 2 in the low bits mean not forced and unchanged, so a skipping composer
        // keeps the previous output.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (variant) {
            0 -> {
                val args = fragment.args
                val viewModel = fragment.viewModel
                val paletteViewPainter = fragment.paletteViewPainter
                val navigationType = NavigationTypeHolder(args.navigationType)
                val item = ItemHolder(args.item)
                val navigator = fragment.navigator
                // The navigateTo method reference is remembered until a different navigator
                // instance appears, giving the callback a stable identity.
                composer.startReplaceGroup(-2056296376)
                val invalid = composer.changedInstance(navigator)
                var navigateTo = composer.rememberedValue()
                if (invalid || navigateTo === Composer.Empty) {
                    navigateTo = navigator::navigateTo
                    composer.updateRememberedValue(navigateTo)
                }
                composer.endReplaceGroup()
                val navigationCallback = NavigationCallback(1, navigateTo as (NavigationRequest) -> Unit)
                // The item goes in twice, once wrapped in ItemHolder and once as the raw args
                // value.
                EventDetailsScreen(
                    viewModel,
                    fragment,
                    paletteViewPainter,
                    navigationType,
                    null,
                    item,
                    navigationCallback,
                    args.item,
                    composer,
                    25096,
                    0
                )
            }
            1 -> {
                val args = fragment.args
                val appDomainSetting = fragment.appDomainSetting
                // The scaffold content is a remembered composable lambda over a variant 0
                // instance, so the screen body composes inside the scaffold with settings derived
                // from item, navigation type and appDomainSetting.
                EventDetailsScaffold(
                    args,
                    Modifier.fillMaxSize(),
                    null,
                    eventScreenSettings(args.item, args.navigationType, appDomainSetting),
                    rememberComposableLambda(-927865344, true, GVEventDetailsContent(fragment, 0), composer, 54),
                    composer,
                    24624
                )
            }
            else -> {
                // The outermost layer puts a variant 1 instance inside the theme, which starts the
                // chain down to the screen body.
                AppTheme(
                    false,
                    rememberComposableLambda(1779790427, true, GVEventDetailsContent(fragment, 1), composer, 54),
                    composer,
                    48
                )
            }
        }
    }
}
