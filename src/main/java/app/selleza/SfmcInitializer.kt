/*
 * Configures the SFMC SDK from five credential values. The push-module config comes from the
 * manager's buildConfig, and the completion callback is SelectorFunction(23, manager). Failures
 * are reported instead of thrown: IllegalArgumentException is wrapped with the app id, MID and
 * server URL, and other exceptions are logged with fixed text.
 */
package app.selleza

import com.belrelia.sdk.ui.utils.SelectorFunction
import logging.ErrorReporter
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

internal class SfmcInitializer(val manager: SfmcManager) : (String, String, String, String, String?) -> Unit {
	override fun invoke(
		appId: String,
		accessToken: String,
		mid: String,
		senderId: String,
		serverUrl: String?,
	) {
		try {
			val builder: SFMCSdkModuleConfig.Builder =
				SFMCSdkModuleConfig.Builder().apply {
					setPushModuleConfig(
						manager.buildConfig(appId, accessToken, mid, senderId, serverUrl),
					)
				}
			SFMCSdk.configure(manager.context, builder.build(), SelectorFunction(23, manager)::invoke)
		} catch (e: IllegalArgumentException) {
			// The access token is replaced by asterisks, so the report never holds it, while the
			// other values help show which setting failed.
			ErrorReporter.e(
				// @formatter:off
				IllegalArgumentException(
					"""Failed to initialize SFMC SDK: appId: $appId accessToken: *** serverUrl: $serverUrl mid: $mid""",
					e,
				),
				// @formatter:on
			)
		} catch (e: IllegalStateException) {
			ErrorReporter.logError(e, "Failed to initialize SFMC SDK, invalid values")
		} catch (e: Exception) {
			ErrorReporter.logError(e, "Failed to initialize SFMC SDK, unknown error")
		}
	}
}
