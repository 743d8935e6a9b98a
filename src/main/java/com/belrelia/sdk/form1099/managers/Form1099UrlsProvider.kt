/*
 * Resolves 1099 URLs from string resources on every access. The explanation URL is the same in
 * every environment, while the form URL uses the production resource only for PRODUCTION and the
 * QA resource otherwise.
 */
package com.belrelia.sdk.form1099.managers

import android.content.Context
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.form1099.R
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class Form1099UrlsProvider(private val context: Context, private val config: AXSSdk.Config) {
    val explanationUrl: String
        get() = context.getString(R.string.axs_url_form_1099_explanation)
    val form1099Url: String
        get() = context.getString(if (config.environment == AXSEnvironment.PRODUCTION) {R.string.axs_url_form_1099_prod
    } else {
        R.string.axs_url_form_1099_qa
    })
}
