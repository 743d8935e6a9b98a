package axs

import aegdata.AegData
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.account.AXSAccount
import com.belrelia.sdk.account.AXSGarvaRa
import com.belrelia.sdk.account.temp.AXSTempAccount
import com.belrelia.sdk.auth.legacy.AXSAuthLegacy
import com.belrelia.sdk.biometrics.AXSBiometrics
import com.belrelia.sdk.covid.AXSCovid
import com.belrelia.sdk.features.AXSFeatureFlags
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.form1099.AXSForm1099
import com.belrelia.sdk.identity.AXSIdentity
import com.belrelia.sdk.location.AXSLocation
import com.belrelia.sdk.login.AXSLogin
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.migrations.AXSMigrations
import com.belrelia.sdk.notifications.AXSNotifications
import com.belrelia.sdk.regions.AXSRegions
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.tickets.AXSTickets
import com.belrelia.sdk.events.AXSEvents
import com.belrelia.sdk.ui.AXSSdkUI
import common.ApiFactory
import config.RemoteFlag
import dispatch.DispatcherProvider
import json.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's side of the embedded ticketing SDK. [initialize] starts the SDK once with the app's
 * [axsConfig] and its plugins: the login plugin (which fetches the client JWT the SDK's calls
 * carry), the regions plugin (supported countries with their legal links) and the feature-flag
 * plugin (features by region), plus the SDK's web-page UI, the fan-account plugin (which brings
 * the auth plugins it depends on), the events plugin and the tickets plugin (the user's events, orders
 * and their flows; its seat upgrades ask the events plugin's offers), the account plugin (the account
 * home and settings, with the bank account plugin it depends on), the Form 1099 plugin (whether the
 * signed-in US user owes the tax form), the temporary account plugin (confirming such an account),
 * and the plugins these name: health and safety (agreement, venue badges), locations, the SDK's
 * notifications, the cache migrations run after an SDK upgrade, the device identity and biometrics.
 * The user's ticketing tokens, received
 * when the app's e-mail code verification succeeds, are kept in the app's ticketing store
 * ([submitRequest]); a user with a stored access token is logged in.
 *
 * [aegData], [sfmcClient], [jsonParser], [apiFactory] and [userAccount] are the app services the
 * DI graph hands every ticketing part.
 */
class AxsManager(
    private val aegData: AegData,
    private val context: Context,
    private val sfmcClient: Any?,
    private val submitRequest: SubmitRequest,
    private val axsConfig: AXSSdk.Config,
    private val jsonParser: JsonParser,
    private val apiFactory: ApiFactory,
    private val userAccount: Any?,
    private val settings: DispatcherProvider,
) : RemoteFlag {

    private val scope = CoroutineScope(SupervisorJob() + settings.io)

    /** The plugins the app starts the SDK with, in the order given to [AXSSdk.init]. */
    val plugins: List<AxsSdkPlugin> by lazy {
        listOf(
            AXSLogin(), AXSRegions(), AXSFeatureFlags(), AXSSdkUI(), AXSGarvaRa(), AXSEvents(),
            // the tickets screens' sign-in (Authorized) opens the native sign-in's landing: its graph joins theirs
            AXSTickets().apply { use(AXSAuthLegacy()) },
            AXSCovid(), AXSLocation(), AXSNotifications(), AXSMigrations(), AXSIdentity(), AXSBiometrics(),
            // the account home and its settings, the Form 1099 check, confirming a temporary account
            AXSAccount(), AXSForm1099(), AXSTempAccount(),
        )
    }

    /** Whether the SDK was started. */
    val isInitialized: Boolean
        get() = AXSSdk.isInitialized

    /** The ticketing screens open once the SDK was started. */
    override fun isEnabled(): Boolean = isInitialized

    /**
     * Starts the SDK with the app's configuration and [plugins], once; later calls do nothing.
     * The plugins' own start work (client token, regions, feature flags) runs in the SDK's scope.
     */
    @Synchronized
    fun initialize() {
        if (AXSSdk.isInitialized) return
        AXSSdk.init(context.applicationContext ?: context, axsConfig, plugins)
    }

    /** The client JWT the SDK holds, loading one when none is held yet; null when the login API fails. */
    suspend fun clientToken(): String? {
        initialize()
        val loginManager = AXSSdk.get<LoginManager>()
        return loginManager.token ?: loginManager.loadJwtToken().execute().getOrNull()
    }

    /** The feature flags the SDK decided from the supported regions. */
    fun featureFlags(): FeatureFlagManager {
        initialize()
        return AXSSdk.get()
    }

    /** The supported regions with their legal links. */
    fun regions(): RegionsManager {
        initialize()
        return AXSSdk.get()
    }

    /** Keeps the user's ticketing tokens; from then on the user is logged in. */
    suspend fun saveTokens(accessToken: String, refreshToken: String) {
        withContext(settings.io) {
            submitRequest.store.edit { prefs ->
                prefs[KEY_ACCESS_TOKEN] = accessToken
                prefs[KEY_REFRESH_TOKEN] = refreshToken
            }
        }
    }

    /** Whether the user's ticketing access token is stored. */
    suspend fun isLoggedIn(): Boolean = accessToken() != null

    /** The stored access token, or null when the user is not logged in. */
    suspend fun accessToken(): String? =
        withContext(settings.io) { submitRequest.data.first()[KEY_ACCESS_TOKEN]?.takeIf { it.isNotBlank() } }

    /** Forgets the user's tokens. */
    suspend fun signOut() {
        withContext(settings.io) {
            submitRequest.store.edit { prefs ->
                prefs.remove(KEY_ACCESS_TOKEN)
                prefs.remove(KEY_REFRESH_TOKEN)
            }
        }
    }

    /**
     * Opens the fan's account: with the user logged in and the SDK holding a client token,
     * [onLaunch] gets the account endpoint to open (on the main thread); otherwise [onError] is
     * called.
     */
    fun signInFanAndAccessAccount(onLaunch: (String) -> Unit, onError: () -> Unit) {
        scope.launch {
            val ready = isLoggedIn() && clientToken() != null
            withContext(settings.main) {
                if (ready) onLaunch(ACCOUNT_ENDPOINT) else onError()
            }
        }
    }

    companion object {
        /** The fan account page, under the SDK's fan account host. */
        const val ACCOUNT_ENDPOINT: String = "account"

        private val KEY_ACCESS_TOKEN = stringPreferencesKey("axs_access_token")
        private val KEY_REFRESH_TOKEN = stringPreferencesKey("axs_refresh_token")
    }
}
