/*
 * Builds the events screen as three nested composable layers chosen by kind. Any kind other than 0
 * or 1 wraps a kind-1 instance in Placeholder. Kind 1 fills the screen through
 * ComposeHelpers.renderViewModelContent, using a UI state built from the fragment's arguments, and
 * nests a kind-0 instance. Kind 0 renders EventsScreen. Each inner instance is created with the
 * same fragment as its parent, so all three layers read their dependencies from one fragment.
 */
package app.ui.lists

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.flow.HeaderConfig
import app.ui.callbacks.FunctionWrapper
import app.ui.helpers.ComposeHelpers
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.source.gvcore.ui.events.GVEventsFragment
import inbox.InboxConfig
import lambdas.ComposableLambdas
import listeners.ActionListener
import app.navigation.options.CacheOptions
import placeholder.Placeholder
import runtime.ComposerCompanion
import runtime.ComposerInstance
import runtime.ComposerInterface
import screens.EventsScreen
import specs.DefaultSpec

/**
 * Each instance draws one layer, and kind is fixed by whichever layer created it.
 */
class EventsContentLambda(
    val fragment: GVEventsFragment,
    val kind: Int,
) : (ComposerInterface, Int) -> Unit {
    /** Composes the events screen: the outer wrapper (any other kind), the content container (1) or the screen itself (0). */
    override fun invoke(composer: ComposerInterface, changed: Int) {
        // Skip this group when nothing changed and the composer allows skipping.
        if (changed and 3 == 2) {
            // The cast assumes the composer passed in is a ComposerInstance; any other
            // implementation throws ClassCastException here and again at the later casts.
            val skipComposer = composer as ComposerInstance
            if (skipComposer.isSkipping()) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        when (this.kind) {
            0 -> {
                val manager = fragment.sharedViewModel
                val painter = fragment.paletteViewPainter
                val cacheOptions = CacheOptions(fragment.args.navigationType)
                val context = fragment.requireContext()
                val inboxRepository = fragment.inboxRepository
                val dep = composer as ComposerInstance
                dep.startReplaceGroup(-1988987143)
                val fragmentChanged = dep.changed(fragment)
                var rememberedListener = dep.rememberedValue()
                val empty = ComposerCompanion.EMPTY
                // The listener is built only on first composition or when the fragment instance
                // changes; otherwise the cached ActionListener is reused, so clicks keep one
                // stable object across recompositions.
                if (fragmentChanged || rememberedListener === empty) {
                    rememberedListener = ActionListener(6, fragment)
                    dep.updateRememberedValue(rememberedListener)
                }
                val listener = rememberedListener as View.OnClickListener
                dep.endGroup(false)
                val inboxConfig = InboxConfig(context, inboxRepository, listener)
                val headerConfig = HeaderConfig(fragment.args.item)
                val navigator = fragment.navigator
                dep.startReplaceGroup(-1988980568)
                val navigatorChanged = dep.changed(navigator)
                var onNavigate = dep.rememberedValue()
                if (navigatorChanged || onNavigate === empty) {
                    // This is a bound reference to the current navigator, cached the same way and
                    // rebuilt only when the navigator differs from the one seen in the previous
                    // composition.
                    onNavigate = navigator::navigateTo
                    dep.updateRememberedValue(onNavigate)
                }
                dep.endGroup(false)

                // onNavigate is wrapped with kind 2 before it reaches the screen, together with
                // the item taken from the arguments.
                @Suppress("UNCHECKED_CAST")
                EventsScreen.render(manager, fragment, painter, cacheOptions, inboxConfig, headerConfig, FunctionWrapper(2, onNavigate as (NavigationRequest) -> Unit), fragment.args.item, dep, 33288, 0)
            }
            1 -> {
                val navArgs = fragment.args
                val matchAll = Modifier.fillMaxSize()
                val defaultOptions = DefaultSpec.DEFAULT
                val itemArgs = fragment.args
                val navTypeArgs = fragment.args
                val appDomain = fragment.appDomainSetting

                // The UI state comes from the item, the navigation type and the app domain
                // setting; a remembered kind-0 instance is passed as the content drawn inside.
                ComposeHelpers.renderViewModelContent(navArgs, matchAll, null, EventsScreen.createUiState(itemArgs.item, navTypeArgs.navigationType, appDomain), ComposableLambdas.remember(-1814003746, EventsContentLambda(fragment, 0), composer), composer, 24624)
            }
            else -> {
                Placeholder.render(false, ComposableLambdas.remember(-1944213656, EventsContentLambda(fragment, 1), composer), composer, 48)
            }
        }
    }
}
