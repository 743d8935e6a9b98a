package app.pulse

import app.ads.AdsConfig
import app.settings2.ElevateWristbandActivationSuccessHeadlineTextFlag
import app.settings2.WristbandRegistrationBannerActionURLFlag
import app.settings2.WristbandRegistrationBannerActionUrl
import app.settings2.WristbandRegistrationBannerImageURLFlag
import app.settings2.WristbandRegistrationBannerImageUrl
import items.ItemFieldReader
import com.synotec.presents.data.model.Item

/**
 * Builds the congrats UI state from the item's fields, falling back to the ads
 * configuration for the banner image and link, and publishes it.
 */
suspend fun PulseAdsLoader(item: Item?, source: String?, viewModel: PulseCongratsViewModel) {
    // Only the headline read passes source; a missing headline becomes an empty string rather than
    // null.
    val defaultText = ItemFieldReader.read(item, ElevateWristbandActivationSuccessHeadlineTextFlag, source) ?: ""
    val adsProvider = viewModel.adsProvider
    // The item field wins, and the ads configuration is consulted only when it yields null; both
    // may leave the URL null.
    val imgUrl = ItemFieldReader.read(item, WristbandRegistrationBannerImageURLFlag, null)
        ?: AdsConfig.resolveUrl(adsProvider, WristbandRegistrationBannerImageUrl, null)
    val actionUrl = ItemFieldReader.read(item, WristbandRegistrationBannerActionURLFlag, null)
        ?: AdsConfig.resolveUrl(adsProvider, WristbandRegistrationBannerActionUrl, null)
    // Emitting replaces the current state; a state equal to the current one is not delivered again
    // to collectors.
    viewModel._uiState.emit(PulseCongratsUiState(defaultText, imgUrl, actionUrl))
}
