package com.synotec.amp

import android.app.Activity
import app.di2.ServiceLocator
import axs.AxsManager
import com.belrelia.sdk.account.integration.AXSGarvaRaActivity
import com.synotec.source.axs.AxsAccountSignInActivity
import com.synotec.source.axs.AxsGarvaRaActivity
import java.io.File
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.PulseStub

/**
 * Issue 23: the wristband registration against the Pulse stub (J58) and its congrats screen (J59);
 * the ticket landing (J69), the ticket e-mail check (J67) and its code (J68) against the ticketing
 * stub, which answers the partner auth API on port 80; the app's sign-in (J66) and fan-account
 * (J60) activities; the fan-account intro (J70).
 */
@RunWith(AppTestRunner::class)
class WristbandTicketsTest {

    private val pulseData: File = Files.createTempDirectory("pulse").toFile().apply {
        File(this, "clients.properties").writeText("app.secret=s3\napp.username=api@fest.example\napp.password=pw\n")
        File(this, "tlds-alpha-by-domain.txt").writeText("# tlds\nCOM\nEXAMPLE\n")
    }
    private val ticketingData: File = Files.createTempDirectory("ticketing").toFile()
    private var ticketing: Process? = null

    @After
    fun tearDown() {
        ticketing?.destroy()
    }

    private val content = """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},
        ${contentItem(2, "registration", "Register")},${contentItem(3, "routed", "Tickets")},
        ${contentItem(4, "routed", "Fan account")}],
        "itemExtraProperties":[${listOf(2 to "PulseAPIBaseURL" to "http://127.0.0.1:8394/", 2 to "PulseEventID" to "w1",
            2 to "PulseoAuthClientID" to "app", 2 to "PulseoAuthClientSecret" to "s3", 2 to "PulseAPIUsername" to "api@fest.example",
            2 to "PulseAPIPassword" to "pw", 2 to "ElevateWristbandActivationSuccessHeadlineText" to "Wristband ready",
            3 to "route" to "axs_my_ticket_landing", 3 to "AxsLandingButtonText" to "Find my tickets", 4 to "route" to "axs_fan_account_intro")
            .mapIndexed { i, (p, value) -> """{"id":${i + 1},"itemId":${p.first},"propertyName":"${p.second}","revision":1,"value":"$value"}""" }
            .joinToString(",")}],
        "appDomainSettings":[{"id":1,"name":"axs_partner_auth_url","value":"http://127.0.0.1/partner"},
        {"id":2,"name":"axs_email_domains","value":"fest.example"}],
        "itemRelationships":[{"id":1,"childId":1},{"id":2,"childId":2,"parentId":1,"rank":0},{"id":3,"childId":3,"parentId":1,"rank":1},
        {"id":4,"childId":4,"parentId":1,"rank":2}]}"""

    /** Fills in the registration form with [email] and sends it. */
    private fun register(shown: MutableList<Activity>, email: String) {
        listOf("Fan number" to "1234567", "First name" to "Ada", "Last name" to "Lovelace", "E-mail" to email,
            "Phone" to "2024561111", "Year of birth" to "1990").forEach { (field, value) -> type(shown, field, value) }
        tap(shown, "Continue")
    }

    private fun dialogTexts() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { texts(it.window!!.decorView) }.orEmpty()

    /** J58: an e-mail outside the domain list is refused with its message; a good form reaches the stub. */
    @Test
    fun aWristbandIsRegistered() = PulseStub(pulseData, 8394).use { pulse ->
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            tap(shown, "Register")
            type(shown, "I accept the terms", "on")
            register(shown, "ada@mail.invalidtld")
            assertTrue(dialogTexts().toString(), "Please enter a valid e-mail address." in dialogTexts())
            tapDialog(shown, "OK")
            register(shown, "ada@lovelace.example")
            assertTrue(dialogTexts().toString(), "Wristband ready" in dialogTexts())
            assertTrue(pulse.reports().single(), "\"email\":\"ada@lovelace.example\"" in pulse.reports().single())
        }
    }

    /** J59: after the registration, OK opens the congrats screen with its headline and the ad's stand-in. */
    @Test
    fun theCongratsScreenFollows() = PulseStub(pulseData, 8394).use {
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            tap(shown, "Register")
            type(shown, "I accept the terms", "on")
            register(shown, "ada@lovelace.example")
            tapDialog(shown, "OK")
            assertEquals("PulseCongratsFragment", report("congrats", activity))
            assertTrue(texts(activity.window.decorView).containsAll(listOf("Wristband ready", "Ad")))
        }
    }

    /** Starts the ticketing stub on 8390 and on 80 (the partner auth host) with a pending account. */
    private fun startTicketing() {
        File(ticketingData, "client_token.txt").writeText("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.")
        File(ticketingData, "accounts").mkdirs()
        File(ticketingData, "accounts/fan.json").writeText(
            """{"userId":"77","email":"fan@fest.example","password":"pw","firstName":"F","lastName":"Fan","emailCode":"424242","steps":[]}""")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
        ticketing = ProcessBuilder(java, source, "--port", "8390", "--port", "80", "--data", ticketingData.path)
            .redirectErrorStream(true).redirectOutput(File(ticketingData, "stub.log")).start()
        repeat(200) { if (runCatching { Socket("127.0.0.1", 80).close() }.isFailure) Thread.sleep(100) }
    }

    /** Opens the ticket landing and goes on to the e-mail check. */
    private fun toEmailCheck(activity: Activity): MutableList<Activity> {
        val shown = mutableListOf(activity)
        tap(shown, "Tickets")
        tap(shown, "Find my tickets")
        return shown
    }

    /** J69: the ticket landing's button leads a signed-out user to the e-mail check. */
    @Test
    fun theTicketLandingLeadsToTheEmailCheck() = startWithContent(content) { activity ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Tickets")
        assertEquals("AxsTicketLandingFragment", report("landing", activity))
        tap(shown, "Find my tickets")
        assertEquals("AxsEmailVerificationFragment", report("e-mail check", activity))
    }

    /** J67: an address outside the allowed domains is refused; a pending one is sent on to the code. */
    @Test
    fun theTicketEmailIsChecked() {
        startTicketing()
        startWithContent(content) { activity ->
            val shown = toEmailCheck(activity)
            type(shown, "Email", "fan@nowhere.test")
            tap(shown, "Continue")
            assertTrue("Please enter a valid email address." in texts(activity.window.decorView))
            type(shown, "Email", "fan@fest.example")
            tap(shown, "Continue")
            assertEquals("AxsCodeVerificationFragment", report("code", activity))
        }
    }

    /** J68: a wrong code is refused as incorrect; the right one stores the user's tokens and opens My Tickets (AxsActivity). */
    @Test
    fun theEmailedCodeIsVerified() {
        startTicketing()
        startWithContent(content) { activity ->
            val shown = toEmailCheck(activity)
            type(shown, "Email", "fan@fest.example")
            tap(shown, "Continue")
            type(shown, "Verification code", "111111")
            tap(shown, "Verify")
            assertEquals("AxsCodeVerificationFragment", report("wrong code", activity))
            assertTrue(activity.getString(com.synotec.source.R.string.error_code_verification_incorrect_code) in texts(activity.window.decorView))
            type(shown, "Verification code", "424242")
            tap(shown, "Verify")
            assertEquals("at.77", runBlocking { manager().accessToken() })
            report("my tickets", shown.last())
            assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is com.synotec.source.axs.AxsActivity })
        }
    }

    private fun manager() = ((RuntimeEnvironment.getApplication() as AmpApplication).generatedComponent() as ServiceLocator)
        .axsManager.get() as AxsManager

    /** J66 and J60: the app's sign-in and fan-account activities open the SDK's account page for a signed-in user. */
    @Test
    fun theSignInAndFanAccountActivitiesOpenTheAccount() {
        startTicketing()
        runBlocking { manager().saveTokens("at.77", "rt.77") }
        for (type in listOf<Class<out Activity>>(AxsAccountSignInActivity::class.java, AxsGarvaRaActivity::class.java)) {
            val activity = Robolectric.buildActivity(type).setup().get()
            settle()
            assertEquals(AXSGarvaRaActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
        }
    }

    /** J70: the fan-account intro checks sign-in; a signed-in user's tap goes on to the fan account. */
    @Test
    fun theFanAccountIntroOpensTheAccountWhenSignedIn() {
        startTicketing()
        runBlocking { manager().saveTokens("at.77", "rt.77") }
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            tap(shown, "Fan account")
            assertEquals("AxsGarvaRaIntroFragment", report("intro", activity))
            tap(shown, "Ticket landing popup btn txt default")
            repeat(300) { if (shown.none { it is AxsGarvaRaActivity }) { Thread.sleep(100); settle(); follow(shown) } }
            assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is AxsGarvaRaActivity })
        }
    }
}
