/*
 * Runs the AEG data initializer, and setup continues only when it succeeds. Setup reads push
 * settings through blocking calls on the ads provider, and configures and initialises the
 * Marketing Cloud SDK only when the enable flag parses as true. The SDK is started only when all
 * five values are non-empty and the application id matches SfmcManager.UUID_PATTERN. When the flag
 * is true, every other outcome is reported to ErrorReporter. The feature-locator checks run at the
 * end in every successful case.
 */
package app.setup

import android.util.Log
import app.aegdata.AegDataFailure
import app.aegdata.AegDataSuccess
import app.config.getStrBlockingFrom
import app.ui.helpers.ComposeHelpers
import logging.ErrorReporter
import app.util.title.parseBooleanOrDefault as toBooleanOrDefault
import app.settings2.SfMobilePushAccessToken
import app.settings2.SfMobilePushAppEndpoint
import app.settings2.SfMobilePushAppId
import app.settings2.SfMobilePushEnable
import app.settings2.SfMobilePushMId
import app.settings2.SfMobilePushSenderId
import app.selleza.SfmcInitializer
import app.selleza.SfmcManager
import app.core.ArgumentUtils
import com.synotec.amp.AmpApplication
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel

class AegInitializer(
    private val application: AmpApplication,
) {
    suspend fun run() {
        // AegDataSuccess leads on to postSetup. AegDataFailure only logs its error, so nothing
        // below runs.
        when (val setup = application.aegDataInitializer.initialize()) {
            is AegDataSuccess -> postSetup()
            is AegDataFailure -> ErrorReporter.instance.logFailure(setup.error, "Failure during AEGData init.")
        }
    }

    private fun postSetup() {
        val salesForceManager = application.appComponent
        val provider = salesForceManager.adsProvider
        // A missing or unparseable flag counts as false, which skips the whole push block.
        val enable = provider.getStrBlockingFrom(SfMobilePushEnable, null).toBooleanOrDefault(false)

        // Initialize Sales Force Mobile Push
        if (enable) {
            // Configure SFMC logging
            val level = LogLevel.ERROR
            SFMCSdk.setLogging(level, salesForceManager.salesForceLoggerProvider.androidLogger)
            MarketingCloudSdk.setLogLevel(Log.ERROR)
            MarketingCloudSdk.setLogListener(salesForceManager.salesForceLoggerProvider.androidLogListener)

            // A missing setting becomes an empty string, so the single isNotEmpty check below
            // rejects it along with the others.
            val applicationId = provider.getStrBlockingFrom(SfMobilePushAppId, null) ?: ""
            val token = provider.getStrBlockingFrom(SfMobilePushAccessToken, null) ?: ""
            val mid = provider.getStrBlockingFrom(SfMobilePushMId, null) ?: ""
            val gcmSenderId = provider.getStrBlockingFrom(SfMobilePushSenderId, null) ?: ""
            val mobileEndpoint = provider.getStrBlockingFrom(SfMobilePushAppEndpoint, null) ?: ""

            val initializer = SfmcInitializer(manager = salesForceManager)

            // One empty value, for example a missing sender id, makes this false. Then run is
            // never entered, so neither the pattern check nor the initializer happens.
            val allProvided = listOf(
                applicationId, token, mid, gcmSenderId, mobileEndpoint,
            ).all(String::isNotEmpty)

            // The run block's result is the pattern match, so isInitialized is true only when
            // every value is present and the id matches.
            val isInitialized = allProvided && run {
                val matches = SfmcManager.UUID_PATTERN.matcher(applicationId).matches()
                if (!matches) {
                    ErrorReporter.instance.logError(
                        IllegalArgumentException(
                            ArgumentUtils.quoted('`', "Failed to initialize SFMC SDK, Invalid application id:`", applicationId),
                        ),
                    )
                }

                if (matches) {
                    initializer(
                        applicationId,
                        token,
                        mid,
                        gcmSenderId,
                        mobileEndpoint,
                    )
                }
                matches
            }

            // This is reached both when a value is missing and when the id fails the pattern. An
            // invalid id therefore produces this report as well as the one above.
            if (!isInitialized) {
                ErrorReporter.instance.logError(
                    IllegalArgumentException(
                        "Initial SFAppDomainSetting aren't provided in CMS ",
                    ),
                )
            }
        }

        // These two calls run whether push was disabled, failed or initialised.
        ComposeHelpers.checkNotRemoteMarker(application.featureLocator)
        ComposeHelpers.getRegistryExtension(application.featureLocator)?.activate()
    }
}
