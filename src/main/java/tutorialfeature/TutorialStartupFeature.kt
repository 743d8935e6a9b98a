package tutorialfeature

import handler.NavigationHandler
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import aegdata.AppDomainSettings
import app.data2.CacheRefreshTask
import app.data2.UrlRewriter
import app.navigation.destinations.Destination2
import app.navigation.destinations.NavRoute
import app.navigation.destinations.RequestDispatcher
import app.routing.RouteProvider
import app.ads.AdsMapsGate
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import com.synotec.source.tutorial.model.TutorialLayout
import com.synotec.source.tutorial.model.TutorialMode
import common.ItemsResolver
import features.StartupTask
import navigation.PopupTutorialDestination
import navigation.TutorialItemDestination
import navigation.TutorialDestination
import startup.StartupFeature
import tutorialstate.TutorialStateReader

/**
 * The tutorial feature: the tutorial's navigation (navigation.NavigationActionMapper in the DI
 * graph), its route handler; the reader of the tutorial's state (its view-model holder is the
 * tutorial prefs), and the items resolver.
 * At start it asks for the onboarding tutorial ([OnboardingTutorialRequest]); once loading has
 * ended the request opens the domain's tutorial configuration ([onboardingConfiguration]) as the
 * paged tutorial, the popup tip or the banner (its first page), when the domain's tutorial check ([tutorialCheck]) lets it: the
 * first time only.
 */
class TutorialStartupFeature(
    val tutorialNavigation: NavigationHandler,
    val tutorialStateReader: TutorialStateReader,
    val itemsResolver: ItemsResolver,
    // settings: the domain settings holding the configuration, and the bus the start-up ask goes on
    val domainSettings: UrlRewriter,
    val navigator: RequestDispatcher,
    val tutorialCheck: AdsMapsGate,
) : RouteProvider, StartupTask, StartupFeature {

    override fun start() = navigator.navigate(OnboardingTutorialRequest)

    /** The onboarding tutorial, when the domain configures one and its check lets it (not shown before; the check marks it shown). */
    suspend fun onboardingRoute(): NavRoute? {
        // The settings' copy is empty while a content sync reloads it (the first start): load it first.
        (domainSettings as? AppDomainSettings)?.store?.takeIf { it.entries.isEmpty() }?.let { CacheRefreshTask(it).invoke() }
        val (layout, configuration) = onboardingConfiguration(domainSettings) ?: return null
        tutorialCheck.awaitAdsAndMaps() ?: return null
        val destination = when (layout) {
            TutorialLayout.POPUP -> PopupTutorialDestination(0, configuration)
            TutorialLayout.BANNER -> TutorialItemDestination(configuration.contentList.first(), configuration, 0)
            TutorialLayout.PAGING -> TutorialDestination(TutorialMode.Onboarding, configuration, NavigationType.FullScreen, 0)
        }
        return tutorialNavigation.handleNavigation(destination)
    }

    override val handler: NavigationHandler = object : NavigationHandler {
        override fun resolveNavGraph(navHostFragment: AegNavHostFragment): NavGraph =
            tutorialNavigation.resolveNavGraph(navHostFragment)

        override fun toFavoriteRequest(context: NavigationParams, action: NavigationType, item: Item, extras: NavOptions?): Any? =
            tutorialNavigation.toFavoriteRequest(context, action, item, extras)

        override suspend fun handleNavigation(action: NavigationRequest): NavRoute? =
            if (action is OnboardingTutorialRequest) onboardingRoute() else tutorialNavigation.handleNavigation(action)
    }
}

/** The start-up ask for the onboarding tutorial. It carries no arguments. */
data object OnboardingTutorialRequest : Destination2
