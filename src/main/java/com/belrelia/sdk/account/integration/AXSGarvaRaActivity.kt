/*
 * Opens the fan account screen with a url built from the launching intent and reports whether
 * registration finished. The companion builders write a target name, plus an endpoint for custom
 * targets, into the intent. getArgs reads these back and asks the Koin-provided
 * AxsGarvaRaUrlProvider for the url. A Completed message on the MessageQueue marks completion, and
 * finish turns that into a RESULT_OK result carrying COMPLETED.
 */
package com.belrelia.sdk.account.integration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.garvaRa
import com.belrelia.sdk.account.api.AxsGarvaRaUrlProvider
import com.belrelia.sdk.account.navigation.GarvaRaArgs
import com.belrelia.sdk.account.ui.garvara.GarvaRaPageContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.listen
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import kotlinx.coroutines.flow.filter

/**
 * Host for the 'fan account' navigation graph from [getGarvaRa].
 */
public class AXSGarvaRaActivity : AXSParameterizedIntegrationActivity<GarvaRaArgs>() {
    /**
     * Set by a Completed message on the shared queue, kept across recreation, and read in finish;
     * it never goes back to false.
     */
    private var registrationCompleted = false

    /**
     * Saves the flag so recreation does not lose a completion seen earlier; onCreate reads it back
     * under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_COMPLETED, registrationCompleted)
    }

    /**
     * Captured once at construction, whereas graph below is read from AXSSdk.garvaRa on every
     * access.
     */
    override val startScreen: AxsNavigationParameterizedScreen<GarvaRaArgs> = AXSSdk.garvaRa.ui.garvaRa
    override val graph: AxsNavigationGraph
        get() = AXSSdk.garvaRa.target

    /**
     * Without a completion no result is set here, so the caller gets RESULT_CANCELED unless a
     * result was set elsewhere.
     */
    override fun finish() {
        if (registrationCompleted) {
            setResult(Activity.RESULT_OK, Intent().putExtra(COMPLETED, true))
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the listener starts, so a later Completed message can only move the flag
        // to true and is never undone by the saved value.
        registrationCompleted = savedInstanceState?.getBoolean(STATE_COMPLETED, false) ?: false
        // The equality filter drops every other message on the queue, and collection runs in
        // lifecycleScope.
        getKoin().get<MessageQueue>().messages
            .filter { it == GarvaRaPageContract.Message.Completed }
            .listen(lifecycleScope) {
                registrationCompleted = true
            }
    }

    /**
     * A missing target extra, or a custom target without an endpoint, yields an empty url; an
     * unknown target name makes Target.valueOf throw IllegalArgumentException.
     */
    override fun getArgs(intent: Intent): GarvaRaArgs = GarvaRaArgs(
        intent.getStringExtra(TARGET)?.let { target ->
            val urlProvider = getKoin().get<AxsGarvaRaUrlProvider>()

            when (Target.valueOf(target)) {
                Target.CustomEndpoint -> intent.getStringExtra(ENDPOINT)?.let(urlProvider::customUrl)
                Target.WristbandRegistration -> urlProvider.wristbandRegistrationUrl()
            }
        }.orEmpty(),
    )

    /**
     * Kind of fan account screen to open.
     */
    public enum class Target {
        CustomEndpoint,
        WristbandRegistration,
    }

    public companion object {
        public fun getEndpointIntent(context: Context, endpoint: String): Intent =
            Intent(context, AXSGarvaRaActivity::class.java)
                .putExtra(TARGET, Target.CustomEndpoint.name)
                .putExtra(ENDPOINT, endpoint)

        public fun getWristbandRegistrationIntent(context: Context): Intent =
            Intent(context, AXSGarvaRaActivity::class.java)
                .putExtra(TARGET, Target.WristbandRegistration.name)

        public const val COMPLETED: String = "registration_completed"

        private const val TARGET = "target"
        private const val ENDPOINT = "endpoint"
        private const val STATE_COMPLETED = "state_registration_completed"
    }
}
