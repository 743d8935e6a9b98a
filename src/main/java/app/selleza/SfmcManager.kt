/*
 * Holds the app's Marketing Cloud integration: the context, a private preferences file, the SDK's
 * data store and several provider objects. It builds the push configuration that SfmcInitializer
 * passes to SFMCSdk.configure. It also offers calls that run once the SDK hands back an instance.
 * Notification launches and URL handling go through new SfmcNotificationHandler instances that
 * read appComponents. Profile id lookups return null at once while MarketingCloudSdk reports that
 * it is not ready.
 */
package app.selleza

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.async.bridge.ContinuationTaskCallback
import app.data2.UrlRewriter
import app.device.DeviceIdProvider
import app.messages.NotificationMessageFormatter
import dispatch.DispatcherProvider as AppSettings
import app.util.LazyField
import app.web.RichContentWebCallback
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class SfmcManager(
	val context: Context,
	appSettings: AppSettings,
	eventProvider: DeviceIdProvider,
	val appComponents: LazyField,
	salesForceLoggerProvider: SfmcLoggerProvider,
	adsProvider: UrlRewriter,
) : SfmcApi {
	val preferences =
		context.getSharedPreferences(
			"sales_force_shared_preferences",
			Context.MODE_PRIVATE,
		)

	/** The SDK's own settings store; the SDK status screen reads the app id from it. */
	val dataStore: DataStore<Preferences> by lazy {
		PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("sales_force_data_store") }
	}

	/** The contact (profile) id set on the SDK; null while the SDK is not ready or none is set. */
	suspend fun loadPid(): String? =
		if (!MarketingCloudSdk.isReady()) {
			null
		} else {
			// The isActive check stops a coroutine cancelled while waiting from being resumed.
			suspendCancellableCoroutine { cont ->
				SFMCSdk.requestSdk { sdk -> if (cont.isActive) cont.resume(sdk.getIdentity().profileId) }
			}
		}

	fun buildConfig(
		p1: String?,
		p2: String?,
		p3: String?,
		p4: String?,
		p5: String?,
	): MarketingCloudConfig {
		// Parameters are applied in the order app id, access token, MID, sender id and server URL,
		// which matches how SfmcInitializer passes them. Inbox, analytics and PI analytics are
		// always switched on.
		val builder = MarketingCloudConfig.builder()
		builder.setApplicationId(p1)
			.setAccessToken(p2)
			.setMid(p3)
			.setSenderId(p4)
			.setMarketingCloudServerUrl(p5)
			.setInboxEnabled(true)
			.setAnalyticsEnabled(true)
			.setPiAnalyticsEnabled(true)
			.setNotificationCustomizationOptions(
				NotificationCustomizationOptions.create(
					// small notification icon
					2131231343,
					SfmcNotificationHandler(
						this,
					),
					NotificationMessageFormatter(
						10,
					),
				),
			)
			.setUrlHandler(SfmcNotificationHandler(this))
		return builder.build(context)
	}

	val deviceIdProvider: DeviceIdProvider
	val salesForceLoggerProvider: SfmcLoggerProvider
	val adsProvider: UrlRewriter

	/**
	 * Only these three providers are kept as fields; appSettings is used only during construction.
	 */
	init {
		deviceIdProvider = eventProvider
		this.salesForceLoggerProvider = salesForceLoggerProvider
		this.adsProvider = adsProvider
	}

	suspend fun awaitSdkReady(): String? =
		suspendCancellableCoroutine { cont ->
			if (!MarketingCloudSdk.isReady()) {
				cont.resume(null)
			}
			SFMCSdk.requestSdk(ContinuationTaskCallback(cont as CancellableContinuation<Any?>))
		}

	fun sendAttributes(vararg attributes: Pair<String, String>) {
		// The pairs are handed to the listener, which runs when the SDK is ready, so calling this
		// does not wait.
		SFMCSdk.requestSdk(ProfileAttributesReadyListener(attributes))
	}

	fun setProfileId(
		profileId: String,
		action: String?,
	) {
		SFMCSdk.requestSdk(
			RichContentWebCallback(
				profileId,
				this,
				action,
				14,
			),
		)
	}

	companion object {
		/**
		 * Matches the version-4 UUID shape 8-4-4-4-12. The third group starts with 4 and the
		 * fourth with 8, 9, a or b. For example, 123e4567-e89b-42d3-a456-426614174000 fits. Other
		 * hex letters must be lowercase.
		 */
		@JvmField
		val UUID_PATTERN: Pattern =
			Pattern.compile("[0-9a-f]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89aAbB][a-f0-9]{3}-[a-f0-9]{12}")
	}
}
