package com.belrelia.sdk.covid.ui

import android.app.AlertDialog
import android.content.Context
import com.belrelia.sdk.covid.R
import com.belrelia.sdk.covid.managers.CovidManager
import com.belrelia.sdk.shared.models.AXSRegionData

/**
 * The health and safety agreement as a dialog the host app can show.
 */
class CovidUIManager internal constructor(
    private val covidManager: CovidManager,
) {

    /**
     * Asks the user to accept the agreement; [onResult] gets true when the user agreed and false
     * when the dialog was dismissed. In a region that does not prompt for it, no dialog is shown
     * and [onResult] gets true at once.
     */
    fun showCovidAlert(context: Context, onResult: (Boolean) -> Unit) {
        if (!covidManager.isCovidPromptSupportedForRegion(AXSRegionData.current)) {
            onResult(true)
            return
        }
        var agreed = false
        AlertDialog.Builder(context)
            .setTitle(R.string.axs_shared_covid_alert_title)
            .setMessage(R.string.axs_shared_covid_alert_message_start)
            .setPositiveButton(R.string.axs_shared_covid_alert_btn) { _, _ -> agreed = true }
            .setOnDismissListener { onResult(agreed) }
            .show()
    }
}
