package app.config

import config.ApiConfig

/**
 * The base URLs of the event and venue catalogues: both the domain setting axs_bot_data_url
 * ([ApiConfig.baseUrl]), empty while the domain has none.
 */
class UrlConfig(private val apiConfig: ApiConfig) {
    val eventsUrl: String get() = apiConfig.baseUrl.orEmpty()
    val venuesUrl: String get() = apiConfig.baseUrl.orEmpty()
}
