/*
 * Loads the bundled US states array once, at construction, and splits each entry into a code and a
 * name.
 */
package com.belrelia.sdk.account.providers

import android.content.Context
import com.belrelia.sdk.base.ui.R

internal class UsStatesProvider(appContext: Context) {
    internal data class UsState(
        val stateCode: String = "",
        val stateName: String = ""
    )

    // Each entry has the form "code|name"
    val usStates = appContext
        .resources
        .getStringArray(R.array.axs_us_states)
        .map {
            // Only the first two parts are read, so any text after a second "|" is dropped.
            val state = it.split("|")

            return@map UsState(
                stateCode = state[0],
                stateName = state[1]
            )
        }
}
