/*
 * Decides whether GDPR applies by looking up the default locale's country code in a string-array
 * resource, which is read again on each call.
 */
package com.belrelia.sdk.managers

import android.content.Context
import com.belrelia.sdk.base.internal.R
import java.util.Locale

class GDPRManager internal constructor(
    private val context: Context,
) {

    fun isGdprApplicable(): Boolean {
        val countriesWhoMustReceiveGdpr = context.resources.getStringArray(
            R.array.axs_gdpr_countries
        )
        return countriesWhoMustReceiveGdpr.contains(Locale.getDefault().country)
    }
}
