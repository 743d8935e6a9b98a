package app.verification

import app.settings2.StringKey

/** Item setting "AxsLandingLogoUrl": the image the ticket landing screen shows. */
object AxsLandingLogoUrl {
    @JvmField val KEY = StringKey("AxsLandingLogoUrl")
}

/** Item setting "AxsLandingText": the ticket landing screen's description. */
object AxsLandingText {
    @JvmField val KEY = StringKey("AxsLandingText")
}

/** Item setting "AxsLandingButtonText": the label of the ticket landing screen's button. */
object AxsLandingButtonText {
    @JvmField val KEY = StringKey("AxsLandingButtonText")
}

/** Item setting "AxsLandingButtonCornerRadius": that button's corner radius in dp. */
object AxsLandingButtonCornerRadius {
    @JvmField val KEY = StringKey("AxsLandingButtonCornerRadius")
}
