package tutorialfeature

import handler.NavigationHandler
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.data2.UrlRewriter
import app.navigation.destinations.Destination2
import app.navigation.destinations.NavRoute
import app.navigation.destinations.RequestDispatcher
import app.routing.RouteProvider
import app.settings.TutorialPrefs
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import com.synotec.source.tutorial.model.TutorialMode
import common.ItemsResolver
import features.StartupTask
import kotlinx.coroutines.flow.first
import navigation.TutorialDestination
import startup.StartupFeature
import tutorialstate.TutorialStateReader

/**
 * The tutorial feature: the tutorial's navigation (navigation.NavigationActionMapper in the DI
 * graph), its route handler; the reader of the tutorial's state (its view-model holder is the
 * tutorial prefs), and the items resolver.
 * At start it asks for the onboarding tutorial ([OnboardingTutorialRequest]); once loading has
 * ended the request opens the paged tutorial of the domain's tutorial configuration
 * ([onboardingConfiguration]), the first time only.
 */
class TutorialStartupFeature(
    val tutorialNavigation: NavigationHandler,
    val tutorialStateReader: TutorialStateReader,
    val itemsResolver: ItemsResolver,
    // settings: the domain settings holding the configuration, and the bus the start-up ask goes on
    val domainSettings: UrlRewriter,
    val navigator: RequestDispatcher,
) : RouteProvider, StartupTask, StartupFeature {

    override fun start() = navigator.navigate(OnboardingTutorialRequest)

    /** The onboarding tutorial, when the domain configures one and it was not shown before; it is marked shown. */
    suspend fun onboardingRoute(): NavRoute? {
        val configuration = onboardingConfiguration(domainSettings) ?: return null
        val prefs = tutorialStateReader.viewModelHolder as TutorialPrefs
        if (prefs.isTutorialShown.first() == true) return null
        prefs.setTutorialShown()
        return tutorialNavigation.handleNavigation(TutorialDestination(TutorialMode.Onboarding, configuration, NavigationType.FullScreen, 0))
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
