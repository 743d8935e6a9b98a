package com.synotec.amp

import android.app.Activity
import app.di2.ServiceLocator
import axs.AxsManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.AuthCallback
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import com.belrelia.sdk.auth.legacy.integration.AXSSignUpActivity
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.synotec.source.axs.AxsCreateAccountActivity
import java.io.File
import java.nio.file.Files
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
import org.robolectric.Shadows.shadowOf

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
        stub = TicketingStubProcess(data)
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        ((app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager).initialize()
        AXSSdk.auth.signOut()
    }

    @After
    fun stop() = stub.close()

    private fun account(name: String, id: String, email: String, password: String, steps: String) =
        File(data, "accounts/$name.json").writeText(
            """{"userId":"$id","email":"$email","password":"$password","firstName":"F$id","lastName":"L$id","steps":$steps,
            "profile":{"id":"$id","email":"$email","first_name":"F$id","isNative":true,"communications":[],"additionalUserAttributes":[]}}""",
        )

    /** The log in screen of the SDK's sign-in activity, with [email] and [password] typed and sent. */
    private fun logIn(email: String, password: String): Pair<Activity, SdkScreen> {
        val activity = Robolectric.buildActivity(AXSSignInActivity::class.java).setup().get()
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
        val activity = Robolectric.buildActivity(AXSSignInActivity::class.java).setup().get()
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

    /** J74: the auth plugin tells the host of the session, renews its token and signs out. */
    @Test
    fun theAuthPluginGivesTheHostItsSession() {
        val events = mutableListOf<String>()
        val callback = object : AuthCallback {
            override fun onSignedIn(profile: AXSUserProfile) { events += "in ${profile.email}" }
            override fun onSignedOut() { events += "out" }
        }
        AXSSdk.auth.registerCallback(callback)
        logIn("pat@example.com", "Festival1")
        assertTrue(AXSSdk.auth.isAuthorized)
        val token = runBlocking { AXSSdk.auth.auth.refreshToken().execute() }.getOrThrow()
        assertTrue(token.refreshed)
        assertEquals("at.1001", AXSSdk.auth.profile.profile?.token?.accessToken)
        AXSSdk.auth.signOut()
        settle()
        AXSSdk.auth.unregisterCallback(callback)
        println("auth callbacks: $events")
        assertFalse(AXSSdk.auth.isAuthorized)
        assertEquals(listOf("in pat@example.com", "out"), events.dropWhile { it == "out" })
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
        val create = Robolectric.buildActivity(AxsCreateAccountActivity::class.java).setup().get()
        val intent = shadowOf(create).nextStartedActivityForResult.intent
        assertEquals(AXSSignUpActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AXSSignUpActivity::class.java, intent).setup().get()
        settle()
        val screen = SdkScreen(activity)
        listOf("Nia", "New", "nia@example.com", "Welcome12").forEachIndexed { i, text -> screen.type(i, text) }
        screen.tap(activity.getString(R.string.axs_legacy_sign_up))
        assertTrue(activity.isFinishing)
        assertEquals("nia@example.com", AXSSdk.auth.profile.profile?.email)
    }

    /** J79: the forgotten-password link asks the stub for a reset and the log in screen says it was sent. */
    @Test
    fun resetAForgottenPassword() {
        val activity = Robolectric.buildActivity(AXSSignInActivity::class.java).setup().get()
        settle()
        val screen = SdkScreen(activity)
        screen.tap("ForgotPasswordLink")
        screen.type(0, "pat@example.com")
        screen.tap("ResetMyPasswordButton")
        println("after the reset: ${screen.texts()}")
        assertTrue("password reset for pat@example.com" in stub.output)
        assertTrue(activity.getString(R.string.axs_legacy_password_reset_sent) in screen.texts())
    }
}
