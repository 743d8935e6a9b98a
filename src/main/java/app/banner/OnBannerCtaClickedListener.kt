package app.banner

import com.synotec.core.features.navigation.NavigationRequest

/**
 * Receives the navigation request made when the call-to-action button of a promo banner under the
 * toolbar is tapped; the host screen carries it out, usually by handing it to its navigator.
 */
fun interface OnBannerCtaClickedListener {
    fun navigate(request: NavigationRequest)
}
