package venue

import axssettings.AxsSettingKey
import config.ApiConfig

/** The gv venue settings: which venues the venue list is limited to. */
class VenueStore(private val config: ApiConfig) {

    /**
     * The lowercase names of the venues to list, read anew on each call; empty when every venue
     * is listed.
     */
    val listOfVenuesFilteredByLocation: List<String>
        get() = config.setting(AxsSettingKey.venuesFilteredByLocation)
            ?.split(',')
            ?.map { it.trim().lowercase() }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()
}
