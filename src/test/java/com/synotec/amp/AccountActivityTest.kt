package com.synotec.amp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.net.URL
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.form1099.managers.Form1099Manager
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.DistanceUnitSettingProvider
import com.belrelia.sdk.account.integration.AXSAccountActivity
import com.belrelia.sdk.account.settings.SettingsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment

/**
 * The account plugin, started with the app's SDK plugins, in its integration activity for the
 * signed-in account of the ticketing stub's example data (robin@example.com), tapped through.
 */
@RunWith(AppTestRunner::class)
class AccountActivityTest {

    private val session = AccountSession()
    private lateinit var activity: Activity
    private lateinit var screen: SdkScreen

    @Before
    fun openAccountHome() {
        session.signIn()
        activity = open(Robolectric.buildActivity(AXSAccountActivity::class.java))
        screen = SdkScreen(activity)
        settle()
    }

    private fun open(controller: ActivityController<out Activity>): Activity = controller.setup().get()

    @After
    fun tearDown() = session.close()

    /** J90: the account home shows the signed-in profile. */
    @Test
    fun accountHomeShowsTheProfile() {
        println("account home: ${screen.texts()}")
        assertTrue(screen.texts().toString(), "Robin Fairweather" in screen.texts() && "robin@example.com" in screen.texts())
    }

    /** The order history, which the account home leaves to the ticketing service's own app (the app declares itself that). */
    private fun openOrders() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountRouteActivity::class.java)
            .putExtra(AccountRouteActivity.ROUTE, "account/quick/orders")
        screen = SdkScreen(open(Robolectric.buildActivity(AccountRouteActivity::class.java, intent)))
        settle()
    }

    /** J91: the order history lists the account's orders, newest first, and searches their titles. */
    @Test
    fun ordersAreListedAndSearched() {
        openOrders()
        val titles = screen.texts().filter { it in listOf("Riverside Jazz Night", "Summer Rock Festival", "Winter Choir Concert") }
        println("orders: $titles")
        assertEquals(listOf("Summer Rock Festival", "Riverside Jazz Night", "Winter Choir Concert"), titles)
        screen.type(0, "rock")
        assertTrue("Summer Rock Festival" in screen.texts())
        assertFalse("Riverside Jazz Night" in screen.texts())
    }

    /** J92: an order opens its receipt. */
    @Test
    fun anOrderOpensItsReceipt() {
        openOrders()
        screen.tap("Riverside Jazz Night")
        println("receipt: ${screen.texts()}")
        assertTrue(screen.texts().containsAll(listOf("Account order details title", "Riverside Jazz Night", "Red Rock Hall")))
    }

    /** J93: the account settings show the profile and save a changed name to the stub. */
    @Test
    fun accountSettingsSaveTheProfile() {
        screen.tap("Account settings")
        println("account settings: ${screen.texts()} ${fieldValues()}")
        assertTrue("robin@example.com" in screen.texts())
        assertTrue(fieldValues().toString(), fieldValues().containsAll(listOf("Robin", "Fairweather", "80202", "5550100")))
        screen.type(0, "Robyn")
        screen.tap("Save")
        assertTrue(session.output, session.output.lines().any { it.startsWith("PUT ") && "/unified_accounts/v1/users/preferences" in it })
        assertEquals("Robyn", AXSSdk.get<ProfileManager>().profile?.firstName)
        assertTrue(screen.texts().toString(), "Saved" in screen.texts())
    }

    /** J99: the appearance and distance unit chosen in the app settings are what the other plugins read. */
    @Test
    fun appSettingsAreSharedWithThePlugins() {
        screen.tap("App settings")
        screen.tap("Dark")
        screen.tap("Kilometers")
        assertEquals(AXSAppearance.Dark, AXSSdk.get<AppearanceSettingProvider>().appearance.value)
        assertEquals(AXSDistanceUnit.Kilometre, AXSSdk.get<DistanceUnitSettingProvider>().distanceUnit.value)
    }

    /** J102: the about screen shows the version and the legal links the regions plugin loaded. */
    @Test
    fun aboutShowsVersionAndLegalLinks() {
        screen.tap("About")
        println("about: ${screen.texts()}")
        assertTrue(screen.texts().any { it.startsWith("Version ") })
        assertTrue(screen.texts().containsAll(listOf("Privacy policy", "Terms and conditions")))
    }

    /** J95: the phone number is changed: the e-mailed link confirms it, a code sent to the new number proves it. */
    @Test
    fun thePhoneNumberIsChanged() {
        screen.tap("Account settings")
        typeInto("Phone number", "5550199")
        tapAnywhere("Change")
        tapAnywhere("App shared continue")
        // A tester opens the link the stub "e-mailed"; the e-mail step asks every five seconds.
        val link = Regex("magic-link 5001 (\\S+)").find(session.output)?.groupValues?.get(1) ?: error(session.output)
        println("opened $link: ${URL(link).readText()}")
        repeat(20) { if ("Send code" !in screen.texts()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).also { settle() } }
        screen.tap("Send code")
        val code = Regex("otp 5001 (\\S+)").find(session.output)?.groupValues?.get(1) ?: error(session.output)
        typeInto("Code", code)
        screen.tap("Verify")
        assertTrue(session.output, session.output.lines().any { it.startsWith("POST ") && "/users/verification/phone/update" in it && "-> 200" in it })
        repeat(20) { if (AXSSdk.get<ProfileManager>().profile?.phoneNumber?.number != "5550199") settle() }
        assertEquals("5550199", AXSSdk.get<ProfileManager>().profile?.phoneNumber?.number)
        assertTrue("the flow returns to the account settings: ${screen.texts()}", "Social accounts" in screen.texts())
    }

    /** J101: the push notification preferences are switched on and saved to the stub. */
    @Test
    fun notificationPreferencesAreSaved() {
        screen.tap("Notification settings")
        println("notification settings: ${screen.texts()}")
        tick("All notifications")
        screen.tap("Save")
        assertTrue(session.output, session.output.lines().any { it.startsWith("PUT ") && "/users/communications" in it && "-> 200" in it })
        assertTrue(AXSSdk.get<ProfileManager>().profile!!.communicationPreferences.all { it.isActive })
    }

    /** J97: the bank accounts of a member account are listed, and one is deleted. */
    @Test
    fun bankAccountsAreListedAndDeleted() {
        openBankAccounts()
        val account = "Bank accounts review bank account masked account number Checking 6789"
        assertTrue(screen.texts().toString(), account in screen.texts())
        tapAnywhere("Edit")
        tick(account)
        tapAnywhere("")
        tapAnywhere("OK")
        assertTrue(session.output, session.output.lines().any { it.startsWith("DELETE ") && "/members/7001/bankaccounts/31" in it })
        assertFalse(screen.texts().toString(), account in screen.texts())
    }

    /** J98: a bank account is added through the form and its review; a wrong routing number is flagged. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun aBankAccountIsAdded() {
        openBankAccounts()
        screen.tap("Bank accounts add new button label")
        val form = "Bank accounts add bank account %s field"
        mapOf("first name" to "Robin", "last name" to "Fairweather", "account number" to "000123454321", "address1" to "1 Main St",
            "city" to "Denver", "zip" to "80202").forEach { (field, text) -> typeInto(form.format(field), text) }
        tapAnywhere("Bank accounts add bank account state label")
        tapAnywhere("Colorado")
        val save = "Bank accounts review bank account save button label"
        assertFalse("without a routing number the form can't go on", isEnabled(save))
        typeInto(form.format("routing number"), "12345678")
        tapAnywhere(save)
        tapAnywhere(save)
        println("add bank account: ${screen.texts()}")
        assertTrue(screen.texts().toString(), "Bank accounts validation error field length 9" in screen.texts())
        typeInto(form.format("routing number"), "123456789")
        tapAnywhere(save)
        assertTrue(screen.texts().toString(), "Robin Fairweather" in screen.texts())
        tapAnywhere(save)
        assertTrue(session.output, session.output.lines().any { it.startsWith("POST ") && "/members/7001/bankaccounts" in it })
        val added = "Bank accounts review bank account masked account number Checking 4321"
        // The list loads again after the save; a shared machine may take long, so wait up to three minutes,
        // letting the clock run and laying the screen out each round as frames would.
        val deadline = System.nanoTime() + Duration.ofMinutes(3).toNanos()
        while (added !in screen.texts() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            settle()
        }
        assertTrue(screen.texts().toString(), added in screen.texts())
    }

    /** The bank accounts of the member account 7001, from the account settings. */
    private fun openBankAccounts() {
        session.linkMemberAccounts()
        screen.tap("Account settings")
        screen.tap("Bank accounts")
        println("member accounts: ${screen.texts()}")
        screen.tap("robin@example.com")
    }

    /** J104: signing in asks whether the US account owes the tax Form 1099; the example's does. */
    @Test
    fun theForm1099StatusIsChecked() {
        assertTrue(session.output, session.output.lines().any { it.startsWith("GET ") && "/unified_accounts/v1/form-1099/info" in it })
        assertTrue(AXSSdk.get<Form1099Manager>().shouldFillForm(AXSRegionData.US))
    }

    /** J103: a temporary account is confirmed by giving it a password; a too short one is refused. */
    @Test
    fun aTemporaryAccountIsConfirmed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountRouteActivity::class.java)
            .putExtra(AccountRouteActivity.ROUTE, "tempAccount")
        val confirm = open(Robolectric.buildActivity(AccountRouteActivity::class.java, intent))
        screen = SdkScreen(confirm)
        settle()
        assertTrue(screen.texts().toString(), "robin@example.com" in screen.texts())
        screen.type(0, "short")
        screen.type(1, "short")
        screen.tap("Confirm account")
        assertFalse(session.output.lines().any { it.startsWith("PUT ") && "/users/password" in it })
        screen.type(0, "Festival9x")
        screen.type(1, "Festival9x")
        screen.tap("Confirm account")
        assertTrue(session.output, session.output.lines().any { it.startsWith("PUT ") && "/users/password" in it && "-> 200" in it })
    }

    /** J100: the home location is searched in the location picker and picked; the account home shows it. */
    @Test
    fun theHomeLocationIsSet() {
        screen.tap("HomeLocation")
        screen.type(0, "aus")
        repeat(20) { if ("Austin, TX" !in screen.texts()) settle() }
        screen.tap("Austin, TX")
        assertEquals("Austin", AXSSdk.get<SettingsManager>().homeLocation.value?.city)
        println("account home: ${screen.texts()}")
        assertTrue(screen.texts().toString(), "Home location: Austin" in screen.texts())
    }

    /** J96: the linked Facebook account is disconnected; the stub keeps it inactive. */
    @Test
    fun aSocialAccountIsUnlinked() {
        screen.tap("Account settings")
        screen.tap("Social accounts")
        println("social accounts: ${screen.texts()}")
        assertTrue(screen.texts().toString(), "Facebook" in screen.texts())
        screen.tap("Disconnect")
        assertTrue(session.output, session.output.lines().any { it.startsWith("PUT ") && "/unified_accounts/v1/users/preferences" in it })
        repeat(20) { if ("No social accounts are connected." !in screen.texts()) settle() }
        assertTrue(screen.texts().toString(), "No social accounts are connected." in screen.texts())
        assertFalse(AXSSdk.get<ProfileManager>().profile!!.facebookSocial!!.isActive)
    }

    /** J94: the password is changed; a too short one is refused by its rules. */
    @Test
    fun thePasswordIsChanged() {
        screen.tap("Account settings")
        screen.tap("Password")
        screen.type(0, "Short1")
        screen.type(1, "Short1")
        screen.tap("Save")
        println("change password: ${screen.texts()}")
        assertTrue(screen.texts().toString(), "\u2022 At least 8 characters" in screen.texts())
        assertFalse(session.output.lines().any { it.startsWith("PUT ") && "/users/password" in it })
        screen.type(0, "Festival9x")
        screen.type(1, "Festival9x")
        screen.tap("Save")
        assertTrue(session.output, session.output.lines().any { it.startsWith("PUT ") && "/users/password" in it && "-> 200" in it })
    }
}
