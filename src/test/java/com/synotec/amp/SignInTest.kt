package com.synotec.amp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.belrelia.sdk.auth.ui.base.authorized.AuthorizedTags
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.tickets.integration.tickets.AXSYourEventsActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import app.di2.ServiceLocator
import axs.AxsManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.AuthCallback
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.R as AuthR
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import com.belrelia.sdk.auth.legacy.integration.AXSSignUpActivity
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.synotec.source.axs.AxsCreateAccountActivity
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.belrelia.sdk.identity.identity
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import com.belrelia.sdk.account.integration.AXSAccountActivity
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import keystore.AndroidKeyStoreStandIn

/**
 * The SDK's native sign-in (auth plugins started by the app's AxsManager), worked through its
 * screens in the SDK's integration activities against the ticketing stub serving accounts written
 * here.
 */
@RunWith(AppTestRunner::class)
class SignInTest {

    private val data: File = Files.createTempDirectory("ticketing").toFile()
    private lateinit var stub: TicketingStubProcess

    @Before
    fun start() {
        File(data, "accounts").mkdirs()
        account("plain", "1001", "pat@example.com", "Festival1", "[]")
        account("stale", "1003", "sam@example.com", "OldPass1", "[\"UpdatePassword\"]")
        account("checked", "1002", "casey@example.com", "Festival2", "[\"MarketingConsent\",\"Otp\"]")
        account("unverified", "1004", "uma@example.com", "Festival4", "[\"VerifyEmail\"]")
        stub = TicketingStubProcess(data)
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        // A device without biometrics: Robolectric's has them, and the sign-in would offer to keep the session behind them.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        ((app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager).initialize()
        AXSSdk.auth.signOut()
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /** No session or screen outlives a test: the SDK is the same in the tests that follow. */
    @After
    fun stop() {
        AXSSdk.auth.signOut()
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        settle()
        stub.close()
    }

    private fun account(name: String, id: String, email: String, password: String, steps: String) =
        File(data, "accounts/$name.json").writeText(
            """{"userId":"$id","email":"$email","password":"$password","firstName":"F$id","lastName":"L$id","steps":$steps,
            "profile":{"id":"$id","email":"$email","first_name":"F$id","isNative":true,"additionalUserAttributes":[],
            "communications":[{"axsUserCommunicationId":11,"optinTypeId":4,"communicationTypeId":2,"isActive":false,"modifiedOn":"2026-01-01"}]},
            "memberAccounts":[{"memberId":501,"mobileId":9001,"email":"$email","region":"US","name":{"first":"F$id"}}]}""",
        )

    /** The log in screen of the SDK's sign-in activity, with [email] and [password] typed and sent. */
    private fun logIn(email: String, password: String): Pair<Activity, SdkScreen> {
        val activity = open(AXSSignInActivity::class.java)
        settle()
        return activity to SdkScreen(activity).apply {
            type(0, email)
            type(1, password)
            tap("ContinueButton")
        }
    }

    /** J76: a wrong password is refused with the screen's message, the right one signs the account in. */
    @Test
    fun logInWithEmailAndPassword() {
        val activity = open(AXSSignInActivity::class.java)
        settle()
        val screen = SdkScreen(activity)
        assertFalse("an empty e-mail keeps log in off", screen.enabled("ContinueButton"))
        screen.type(0, "pat@")
        assertTrue(screen.texts().toString(), activity.getString(R.string.axs_log_in_email_error) in screen.texts())
        screen.type(0, "pat@example.com")
        screen.type(1, "wrong")
        screen.tap("ContinueButton")
        println("wrong password: ${screen.texts()}")
        assertTrue(activity.getString(R.string.axs_log_in_credentials_error) in screen.texts())
        assertFalse(AXSSdk.auth.isAuthorized)
        screen.type(1, "Festival1")
        screen.tap("ContinueButton")
        println("signed in: ${AXSSdk.auth.profile.profile?.email}, activity finishing ${activity.isFinishing}")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("pat@example.com", AXSSdk.auth.profile.profile?.email)
    }

    /**
     * J74: the auth plugin, started (here in this test's scope: the SDK outlives the tests' main
     * loops), tells the host of the session, renews its token and signs out.
     */
    @Test
    fun theAuthPluginGivesTheHostItsSession() {
        val events = mutableListOf<String>()
        val callback = object : AuthCallback {
            override fun onSignedIn(profile: AXSUserProfile) { events += "in ${profile.email}" }
            override fun onSignedOut() { events += "out" }
        }
        val scope = CoroutineScope(SupervisorJob())
        AXSSdk.auth.registerCallback(callback)
        try {
            runBlocking { AXSSdk.auth.init(scope) }
            logIn("pat@example.com", "Festival1")
            assertTrue(AXSSdk.auth.isAuthorized)
            assertTrue(events.toString(), "in pat@example.com" in events)
            val token = runBlocking { AXSSdk.auth.auth.refreshToken().execute() }.getOrThrow()
            assertTrue(token.refreshed)
            assertEquals("at.1001", AXSSdk.auth.profile.profile?.token?.accessToken)
            AXSSdk.auth.signOut()
            settle()
            println("auth callbacks: $events")
            assertFalse(AXSSdk.auth.isAuthorized)
            assertEquals("out", events.last())
        } finally {
            scope.cancel()
            AXSSdk.auth.unregisterCallback(callback)
        }
    }

    /** J77: a stale password's sign-in goes through the new password step, then finishes. */
    @Test
    fun aStalePasswordIsReplacedOnTheWay() {
        val (activity, _) = logIn("sam@example.com", "OldPass1")
        val screen = SdkScreen(activity)
        println("stale password step: ${screen.texts()}")
        assertFalse(activity.isFinishing)
        screen.type(0, "NewPass12")
        screen.type(1, "NewPass12")
        screen.tap(activity.getString(R.string.axs_new_password_btn_confirm))
        assertTrue(activity.isFinishing)
        assertEquals("sam@example.com", AXSSdk.auth.profile.profile?.email)
    }

    /** J78: the app's create-account activity opens the SDK's sign-up, which makes and signs in the account. */
    @Test
    fun signUpFromTheApp() {
        val create = open(AxsCreateAccountActivity::class.java)
        val intent = shadowOf(create).nextStartedActivityForResult.intent
        assertEquals(AXSSignUpActivity::class.java.name, intent.component?.className)
        val activity = open(AXSSignUpActivity::class.java, intent)
        settle()
        val screen = SdkScreen(activity)
        listOf("Nia", "New", "nia@example.com", "Welcome12").forEachIndexed { i, text -> screen.type(i, text) }
        screen.tap(activity.getString(R.string.axs_legacy_sign_up))
        assertTrue(activity.isFinishing)
        assertEquals("nia@example.com", AXSSdk.auth.profile.profile?.email)
    }

    /** J79: the forgotten-password link asks the stub for a reset, shows the refusal of an unknown e-mail, and the log in screen says it was sent. */
    @Test
    fun resetAForgottenPassword() {
        val activity = open(AXSSignInActivity::class.java)
        settle()
        val screen = SdkScreen(activity)
        screen.tap("ForgotPasswordLink")
        screen.type(0, "nobody@example.com")
        screen.tap("ResetMyPasswordButton")
        assertTrue(screen.texts().toString(), "No account has this e-mail" in screen.texts())
        screen.type(0, "pat@example.com")
        screen.tap("ResetMyPasswordButton")
        println("after the reset: ${screen.texts()}")
        assertTrue("password reset for pat@example.com" in stub.output)
        assertTrue(activity.getString(R.string.axs_legacy_password_reset_sent) in screen.texts())
    }

    /** J85, J87 (J77): a sign-in asking for consent and a one-time code goes through the GDPR agreement, the phone and the code. */
    @Test
    fun consentAndOneTimeCodeOnTheWay() {
        val (activity, screen) = logIn("casey@example.com", "Festival2")
        println("consent step: ${screen.texts()}")
        screen.tap(activity.getString(AuthR.string.axs_gdpr_agreement_sign_up))
        println("phone step: ${screen.texts()}")
        screen.type(0, "2025550102")
        screen.tap("SendCode")
        val code = Regex("otp 1002 (\\d{6})").findAll(stub.output).last().groupValues[1]
        println("code step (code $code): ${screen.texts()}")
        screen.type(0, code)
        screen.tap(activity.getString(AuthR.string.axs_auth_otp_code_submit))
        assertTrue(activity.isFinishing)
        assertEquals("casey@example.com", AXSSdk.auth.profile.profile?.email)
    }

    /** J83: an unverified e-mail's sign-in sends the verification mail and waits for it. */
    @Test
    fun anUnverifiedEmailIsSentItsMail() {
        val (activity, screen) = logIn("uma@example.com", "Festival4")
        screen.tap(activity.getString(R.string.axs_legacy_send_verification_email))
        println("unverified e-mail: ${screen.texts()}")
        assertTrue(Regex("POST /unified_accounts/v1/users/verification/email\\S* -> 200").containsMatchIn(stub.output))
        assertTrue(activity.getString(R.string.axs_legacy_resend_email) in screen.texts())
        assertFalse(AXSSdk.auth.isAuthorized)
    }

    /** J88: the signed-in user's profile, communications and member accounts are the stub's, and saved there. */
    @Test
    fun profileCommunicationsAndMemberAccounts() {
        logIn("pat@example.com", "Festival1")
        val profiles = AXSSdk.auth.profile
        assertEquals("F1001", profiles.profile?.firstName)
        val saved = runBlocking {
            profiles.changeNotificationsOptIn(profiles.getProfile().communicationPreferences.map { it.copy(isActive = true) }).execute()
        }.getOrThrow()
        val members = runBlocking { AXSSdk.auth.flash.loadFlashAccounts(mapOf("US" to listOf(501L))).execute() }.getOrThrow()
        println("profile ${profiles.profile}; communications $saved; member accounts $members")
        assertTrue(saved.single().isActive && profiles.getProfile().communicationPreferences.single().isActive)
        assertEquals(9001L, members.single().user.mobileId)
    }

    /** J86: a new push preference asks for the opt-in after the sign-in; saved, the flow closes and the stub holds it. */
    @Test
    fun notificationsOptInAfterSignIn() {
        account("optin", "1006", "opal@example.com", "Festival7", "[]")
        File(data, "accounts/optin.json").writeText(File(data, "accounts/optin.json").readText()
            .replace(""""optinTypeId":4,"communicationTypeId":2,"isActive":false,"modifiedOn":"2026-01-01"""", """"optinTypeId":3,"communicationTypeId":2,"isActive":false"""))
        val (activity, screen) = logIn("opal@example.com", "Festival7")
        println("opt-in: ${screen.texts()}")
        assertTrue(screen.texts().toString(), "Event reminders" in screen.texts())
        screen.tap("Save")
        println("opt-in saved: ${screen.texts()} finishing ${activity.isFinishing}; ${stub.output.lines().filter { "communications" in it }}")
        assertTrue(activity.isFinishing)
        assertTrue(Regex("PUT /unified_accounts/v1/users/communications\\S* -> 200").containsMatchIn(stub.output))
    }

    /** J75: with web login on for the region, Your Events' sign-in opens the login page, whose code is exchanged (PKCE) for the user's tokens. */
    @Test
    fun webLogInFromYourEvents() {
        webLogin(true)
        try {
            val activity = open(AXSYourEventsActivity::class.java)
            settle()
            SdkScreen(activity).tap(AuthorizedTags.SIGN_IN_BUTTON)
            signInOnTheLoginPage(webView(activity.window.decorView)!!, "pat@example.com", "Festival1")
            assertEquals("pat@example.com", AXSSdk.auth.profile.profile?.email)
        } finally {
            webLogin(false)
        }
    }

    /** The user fills in the login page the web view shows; the browser posts it and is sent to the redirect, which the page's client is asked to open. */
    private fun signInOnTheLoginPage(webView: WebView, email: String, password: String) {
        val page = shadowOf(webView).lastLoadedUrl
        println("login page: $page")
        val post = (URL(page).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; doOutput = true }
        val returnUrl = URLEncoder.encode(Uri.parse(page).getQueryParameter("ReturnUrl"), "UTF-8")
        post.outputStream.use { it.write("email=${URLEncoder.encode(email, "UTF-8")}&password=$password&ReturnUrl=$returnUrl".toByteArray()) }
        val redirect = Uri.parse(post.getHeaderField("Location"))
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        settle()
    }

    /** J81: a sign-in whose e-mail must be corrected goes on to the partner log in, whose login page signs the user in. */
    @Test
    fun partnerLogInWhenTheEmailNeedsCorrecting() {
        account("partner", "1006", "pia@example.com", "Festival6", "[\"CorrectEmail\"]")
        val (activity, _) = logIn("pia@example.com", "Festival6")
        signInOnTheLoginPage(webView(activity.window.decorView)!!, "pia@example.com", "Festival6")
        assertEquals("pia@example.com", AXSSdk.auth.profile.profile?.email)
    }

    private fun webLogin(on: Boolean) {
        File(data, "countries").mkdirs()
        File(data, "countries/US.json").writeText(
            """{"privacyPolicyUrl": "http://127.0.0.1:8390/privacy", "termsConditionsUrl": "http://127.0.0.1:8390/terms",
            "helpUrl": "http://127.0.0.1:8390/help", "isMobile": true, "webLoginEnabled": $on}""",
        )
        runBlocking {
            AXSSdk.get<RegionsManager>().getSupportedLocales(false).execute()
            AXSSdk.get<FeatureFlagManager>().init()
        }
        println("web login switched on: ${AXSSdk.get<FeatureFlagManager>().isFeatureEnabled(FeatureFlag.WebLogin::class)}")
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** J89: a sign-in schedules linking this app's identity to the user; WorkManager runs it and the stub holds the link. */
    @Test
    fun theIdentityIsLinkedToTheSignedInUser() {
        // WorkManager and the SDK keep process-wide instances: both are started again on this test's app.
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        AXSSdk.shutdown()
        ((app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager).initialize()
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        logIn("pat@example.com", "Festival1")
        val link = File(data, "received/unified_identity/v1/Devices/${AXSSdk.identity.appId}/link.json")
        repeat(600) { if (!link.exists()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        println("identity link: ${link.takeIf { it.exists() }?.readText()}")
        assertTrue(link.readText().contains("\"user_id\":\"1001\""))
    }

    /** J80: an AXS host's sign-in starts at the landing, which offers the configured social sign-ins; Facebook's leads into the Facebook SDK's login. */
    @Test
    fun socialSignInFromTheLanding() {
        val activity = open(AXSYourEventsActivity::class.java)
        settle()
        val screen = SdkScreen(activity)
        screen.tap(AuthorizedTags.SIGN_IN_BUTTON)
        println("landing: ${screen.texts()}")
        assertTrue(activity.getString(R.string.axs_log_in_with_apple) in screen.texts())
        screen.tap(activity.getString(R.string.axs_log_in_with_fb))
        val started = shadowOf(activity).nextStartedActivityForResult?.intent
        println("facebook sign-in: $started")
        assertEquals("com.facebook.FacebookActivity", started?.component?.className)
    }

    /**
     * J82, J133: with biometrics, a sign-in keeps the session encrypted behind the prompt; signed
     * out, the log in screen's fingerprint button signs in with it; the account home's switch turns it off.
     */
    @Test
    @Config(shadows = [BiometricPromptAnswer::class])
    fun quickLogInWithBiometrics() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val biometrics = AXSSdk.get<BiometricLoginManager>()
        val (first, _) = logIn("pat@example.com", "Festival1")
        assertEquals("Sign in with biometrics", BiometricPromptAnswer.answer(true))
        settle()
        assertTrue(first.isFinishing && biometrics.biometricSessionAvailable.value)
        AXSSdk.auth.signOut()
        val activity = open(AXSSignInActivity::class.java)
        settle()
        unlabeledButtons(activity.window.decorView).single().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        settle()
        BiometricPromptAnswer.answer(true)
        settle()
        println("biometric sign-in: ${AXSSdk.auth.profile.profile?.email}, activity finishing ${activity.isFinishing}")
        assertEquals("pat@example.com", AXSSdk.auth.profile.profile?.email)
        val account = open(AXSAccountActivity::class.java)
        settle()
        tap(mutableListOf(account), "Sign in with biometrics")
        BiometricPromptAnswer.answer(true)
        settle()
        assertFalse(biometrics.biometricSessionAvailable.value)
    }
}
