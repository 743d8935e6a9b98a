package com.belrelia.sdk.managers

import android.content.Context
import android.telephony.TelephonyManager
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.utils.CountriesSource
import com.belrelia.sdk.utils.tryOrNull
import java.util.Locale

class RegionProvider(
    private val context: Context,
    private val countriesSource: CountriesSource,
) {

    /**
     * Network country comes first, and the default locale country is used when telephony yields
     * null, an empty string, or throws.
     */
    private val currentCountryCode: String
        get() = getNetworkCountryCode()?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country

    val currentCountry: Country
        get() = countriesSource.getByAbbreviation(currentCountryCode)

    /**
     * tryOrNull turns a missing telephony service or a failed cast into null.
     */
    private fun getNetworkCountryCode(): String? = tryOrNull {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.networkCountryIso
    }
}
