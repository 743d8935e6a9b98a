package app.fragment

import app.banner.OnBannerCtaClickedListener
import app.navigation.destinations.RequestDispatcher
import com.synotec.core.features.navigation.NavigationRequest

/**
 * The screens' banner call-to-action listener, one class for all of them: [kind] names the screen
 * that made it (0 tile menu, 6 event, 9 inbox, 10 inbox detail, 11 topic subscription, 12 internal
 * url, 13 pulse registration, 14 lineup, 16 mixed menu; the default 0 for the rest). Every kind
 * hands the banner's request to the screen's [navigator].
 */
class NavigationHandler(
    private val navigator: RequestDispatcher,
    private val kind: Int = 0,
) : OnBannerCtaClickedListener {
    override fun navigate(request: NavigationRequest) {
        navigator.navigate(request)
    }
}
