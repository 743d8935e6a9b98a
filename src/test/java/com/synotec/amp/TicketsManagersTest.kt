/*
 * Tests the SDK's tickets managers against the local ticketing stub, each test reaching them
 * through the app's start of the SDK. Before each test a fresh WorkManager is installed, the
 * default orders are written and the stub is started. After each test the stub and the SDK are
 * stopped. Most tests first change the stub's data files (orders, countries, claims, hub scans,
 * accounts), then sign in, then drive a manager or a screen. Each test polls with waitFor until
 * the expected state appears and prints what it saw before asserting, so a failure shows the
 * actual state.
 */
package com.synotec.amp

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.tickets.integration.mobileid.AXSMobileIdBarcodeActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.semantics.getOrNull
import com.belrelia.sdk.tickets.integration.order.AXSOpenOrderDetails
import com.belrelia.sdk.tickets.integration.order.AXSTicketDetailsActivity
import com.belrelia.sdk.tickets.integration.tickets.AXSYourEventsActivity
import com.belrelia.sdk.tickets.managers.TicketUpgradeManager
import com.belrelia.sdk.tickets.managers.BarcodeUpdateManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.PendingTransfersManager
import com.belrelia.sdk.tickets.managers.TransferClaimManager
import com.belrelia.sdk.tickets.models.AXSOrderHistory
import com.belrelia.sdk.tickets.tickets
import com.synotec.amp.TicketingSession.Companion.click
import com.synotec.amp.TicketingSession.Companion.nodes
import com.synotec.amp.TicketingSession.Companion.texts
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J112, J114-J118: the tickets plugin's managers, as the app's start of the SDK joins them. */
@RunWith(AppTestRunner::class)
class TicketsManagersTest {

    private val session = TicketingSession()
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AmpApplication

    @Before
    fun launch() {
        // WorkManager keeps a process-wide instance: this test's app gets its own, as at launch.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        // writeOrders needs only the data folder, which exists from the session's construction, so
        // the orders file is in place before the stub starts serving.
        session.writeOrders()
        session.start()
    }

    /**
     * Stopping also shuts the SDK down, so the next test's signIn starts it again for that test's
     * app.
     */
    @After
    fun tearDown() = session.stop()

    /**
     * Signs in as [TicketingSession.signIn] does. The SDK's start renews the user's token; when it
     * runs after the session stored the profile, the stub refuses the session's refresh token and
     * the user is signed out: the profile is then stored again, as the session stores it.
     */
    private fun signIn() {
        // Saves the app's tokens, restarts the SDK and stores the profile.
        session.signIn()
        // Captured while it is stored, so it can be put back if the token renewal signs the user
        // out; the !! fails the test at once if no profile was stored.
        val profile = AXSSdk.get<ProfileManager>().profile!!
        val log = File(session.data, "stub.log")
        // Polls the stub log up to 40 times at 50 ms, about 2 s, for a request to the token
        // endpoint. Once one is logged, the remaining rounds only re-read the log.
        repeat(40) { if ("/unified/oauth/token" !in log.readText()) Thread.sleep(50) }
        // With no renewal request logged in that window, the stored profile is left as it is.
        if ("/unified/oauth/token" in log.readText()) {
            // waitFor gives up silently after 30 s, so the profile is stored again even if the
            // sign-out never showed.
            waitFor { AXSSdk.get<ProfileManager>().profile == null }
            Thread.sleep(500) // the other sign-out trackers (the tickets cache) are cleared after the profile
            AXSSdk.get<ProfileManager>().storeUserProfile(profile)
        }
    }

    /** Settles until [done] holds, for up to 30 s. */
    private fun waitFor(done: () -> Boolean) {
        // The condition is checked before any idling, so one already true returns at once. 600
        // rounds with 50 ms sleeps give the 30 s. On timeout it returns without error and leaves
        // the caller's assertion to fail.
        repeat(600) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun j117OrderHistoryIsRefreshedInTheBackground() {
        signIn()
        // A stale cached history; the network comes up and the refresh the SDK's start scheduled runs.
        AXSSdk.get<OrdersManager>().storeOrderHistory(AXSOrderHistory(orders = emptyList()))
        // The shadow's network gets the INTERNET and VALIDATED capabilities, which the existing
        // comment calls the network coming up.
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // The SDK's order history cache on disk. The wait is on today's order and the assertion on
        // the other order, so both orders from writeOrders must have replaced the empty history.
        val cache = File(app.cacheDir, "com.belrelia.sdk.core.orders.json")
        waitFor { cache.exists() && "Night Market Sessions" in cache.readText() }
        println("cached order history: ${AXSSdk.get<OrdersManager>().orderHistory.value?.orders?.map { it.event.title }}")
        assertTrue(cache.readText(), "Harbour Lights Festival" in cache.readText())
    }

    @Test
    fun j118EventDayNotificationShowsForTodaysOrder() {
        // Granted before sign-in, so the alarm's receiver is allowed to post the notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        // Reloading the orders makes ORD-2, which starts now, known to the SDK before the test
        // waits for an alarm.
        runBlocking { AXSSdk.tickets.orders.reload().execute() }
        // The alarm the SDK set for the event day goes off: its receiver shows the notification.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // peekNextScheduledAlarm stays null until the SDK has scheduled one; the same alarm is
        // then fired by hand.
        waitFor { alarms.peekNextScheduledAlarm() != null }
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        // Titles are read through each notification's shadow, and the list doubles as the failure
        // message.
        val shown = notifications.allNotifications.map { shadowOf(it).contentTitle.toString() }
        println("event-day notification: $shown")
        assertTrue(shown.toString(), shown.any { "Night Market Sessions" in it })
    }

    @Test
    fun j112PendingTransferIsShownThenClaimed() {
        // The same event JSON is placed twice in the claim: at its top level and inside its order.
        val event = """{"id": "EV-9", "title": "Sunset Jazz", "ticketingStatus": "BuyTickets", "url": "", "transferContiguous": false,
            "startDate": {"date": "2030-06-01T19:00:00Z"}, "endDate": {"date": "2030-06-01T22:00:00Z"},
            "venue": {"id": "VN-1", "title": "Pier Amphitheater", "safetyIcons": []}, "artists": [], "safetyIcons": [], "media": []}"""
        // Two tickets, so the claimed screen's text reads "2 tickets".
        val tickets = listOf("TK-91", "TK-92").joinToString { """{"id": "$it", "status": "Available", "productId": "GA", "displaySeatLocator": false}""" }
        File(session.data, "claims").mkdirs()
        // The file is named by the claim id, CLAIM-1, that the pending transfer lookup below asks
        // for.
        File(session.data, "claims/CLAIM-1.json").writeText("""{"transferId": "TR-9", "status": "Pending", "event": $event,
            "order": {"uniqueOrderId": "ORD-9", "system": "Veritix", "region": "US", "contextId": "C-9", "appleRegistration": false,
              "event": $event, "tickets": [$tickets]}}""")
        signIn()
        // getOrThrow fails the test if the stub has no such claim; the result is handed to claim
        // further on.
        val claim = runBlocking { AXSSdk.get<PendingTransfersManager>().getPendingTransferInformation("CLAIM-1").execute() }.getOrThrow()
        val pending = Robolectric.buildActivity(AXSYourEventsActivity::class.java).setup().get()
        waitFor { "Tickets for Sunset Jazz are waiting to be claimed." in texts(pending) }
        println("pending: ${texts(pending)}")
        assertTrue(texts(pending).toString(), "Tickets for Sunset Jazz are waiting to be claimed." in texts(pending))
        runBlocking { AXSSdk.get<TransferClaimManager>().claim("CLAIM-1", claim).execute() }.getOrThrow()
        // A new screen is built after the claim, so it loads the post-claim state instead of
        // reusing the pending one.
        val claimed = Robolectric.buildActivity(AXSYourEventsActivity::class.java).setup().get()
        waitFor { "You received 2 tickets for Sunset Jazz." in texts(claimed) }
        println("claimed: ${texts(claimed)}")
        assertTrue(texts(claimed).toString(), "You received 2 tickets for Sunset Jazz." in texts(claimed))
    }

    /** Changes the stub's data file [path] as [change] gives it. */
    private fun edit(path: String, change: (String) -> String) = File(session.data, path).let { it.writeText(change(it.readText())) }

    @Test
    fun j114BarcodesShowOnceTheSafetyAgreementIsAccepted() {
        // The tickets carry barcodes; today's order is a Flash one, whose tickets show their seat locator.
        edit("orders.json") {
            // Each replace depends on the exact text writeOrders produces. The status text occurs
            // once per ticket, so all six tickets gain both barcodes, and the id with the system
            // matches only ORD-2. A changed spacing would make a replace match nothing.
            it.replace("\"status\": \"Available\"", "\"status\": \"Available\", \"staticBarcode\": \"STATIC-BC\", \"flashBarcode\": \"FLASH-BC\"")
                .replace("\"ORD-2\", \"system\": \"Veritix\"", "\"ORD-2\", \"system\": \"Flash\", \"memberId\": \"77\", \"mobileId\": \"88\"")
                .replace("\"displaySeatLocator\": false", "\"displaySeatLocator\": true")
        }
        signIn()
        val orders = AXSSdk.tickets.orders
        // useCache = false makes the orders come from the stub's edited file.
        runBlocking { orders.reloadOrders(useCache = false).getOrThrow() }
        val intent = AXSOpenOrderDetails().createIntent(app, orders.getOrderById("ORD-2")!!)
        val activity = Robolectric.buildActivity(AXSTicketDetailsActivity::class.java, intent).setup().get()
        // Barcodes and the seat locator show as images, so they are found by content description,
        // not text.
        fun described() = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        waitFor { "I agree" in texts(activity) }
        println("before the agreement: ${texts(activity)} ${described()}")
        // Before the agreement is accepted, no barcode may be described.
        assertTrue(described().toString(), "E Ticket Barcode" !in described())
        click(activity, "I agree")
        // click settles the screen, then the wait runs until the seat locator appears.
        waitFor { "Seat locator" in described() }
        println("after the agreement: ${described()}")
        assertTrue(described().toString(), "E Ticket Barcode" in described() && "Seat locator" in described())
    }

    @Test
    fun j116UpgradeIsOfferedForAnEligibleOrder() {
        // The US offers upgrades, TK-1 of ORD-1 has an upgrade offer, and the stub answers its upgrade page.
        edit("countries/US.json") { it.replace("\"trueUpgradesEnabled\": false", "\"trueUpgradesEnabled\": true") }
        // Matching the id with its status changes only TK-1, the first ticket of ORD-1.
        edit("orders.json") { it.replace("\"TK-1\", \"status\": \"Available\"", "\"TK-1\", \"status\": \"Available\", \"upgradeOfferId\": \"BID-1\"") }
        // The parent folders are created first, since writeText does not create them.
        File(session.data, "static/unified/v1/tickets/upgrade").apply { parentFile!!.mkdirs() }
            .writeText("""{"webLinkUrl": "http://127.0.0.1:8390/web/events/EV-1?lang=en"}""")
        signIn()
        val activity = Robolectric.buildActivity(AXSYourEventsActivity::class.java).setup().get()
        waitFor { "Refresh" in texts(activity) }
        // Refresh reloads the orders, which now carry the upgrade offer.
        click(activity, "Refresh")
        waitFor { "Upgrade available" in texts(activity) }
        val order = AXSSdk.tickets.orders.getOrderById("ORD-1")!!
        // The URL is expected to contain seats-upgrade and productID=GA, the GA being the product
        // id of every ticket writeOrders writes.
        val url = runBlocking { AXSSdk.get<TicketUpgradeManager>().getTrueUpgradeUrl(order).execute() }.getOrThrow()
        println("upgrade: ${texts(activity)} $url")
        assertTrue(texts(activity).toString(), "Upgrade available" in texts(activity) && "seats-upgrade" in url && "productID=GA" in url)
    }

    @Test
    fun j115BarcodesChangeWhenTheHubSendsAScan() {
        // Today's order is a Flash one; the stub's hub sends a scan of TK-5 with its new barcode.
        edit("orders.json") {
            it.replace("\"status\": \"Available\"", "\"status\": \"Available\", \"flashBarcode\": \"FLASH-BC\"")
                .replace("\"ORD-2\", \"system\": \"Veritix\"", "\"ORD-2\", \"system\": \"Flash\", \"memberId\": \"77\", \"mobileId\": \"88\"")
        }
        File(session.data, "hub").mkdirs()
        // The scan names only TK-5, so TK-6 must keep its old barcode.
        File(session.data, "hub/scan.json").writeText("""{"scanTimestamp": "2026-01-01T10:00:00Z", "tickets": [{"ticketId": "TK-5", "flashBarcode": "FLASH-NEW"}]}""")
        signIn()
        val orders = AXSSdk.tickets.orders
        runBlocking { orders.reloadOrders(useCache = false).getOrThrow() }
        val intent = AXSOpenOrderDetails().createIntent(app, orders.getOrderById("ORD-2")!!)
        // The details screen of ORD-2 is opened and only its setup is needed; the test then
        // watches the orders manager, not the screen.
        Robolectric.buildActivity(AXSTicketDetailsActivity::class.java, intent).setup()
        fun barcodes() = orders.getOrderById("ORD-2")?.tickets?.map { it.flashBarcode }
        waitFor { barcodes()?.contains("FLASH-NEW") == true }
        println("barcodes after the scan: ${barcodes()} ${AXSSdk.get<BarcodeUpdateManager>().barcodes.value}")
        // The order of the list matters: TK-5 changed to FLASH-NEW, TK-6 still FLASH-BC.
        assertTrue(barcodes().toString(), barcodes() == listOf("FLASH-NEW", "FLASH-BC"))
    }

    /**
     * Native graphics, so drawing the screen yields real pixels that can be compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j113MobileIdBarcodesShowPerMemberAndChangeEachMinute() {
        // The user's account on the stub, with two member accounts (their mobile IDs).
        File(session.data, "accounts").mkdirs()
        // The member ids 7001 and 7002 match the ones passed to loadFlashAccounts under region
        // "1".
        File(session.data, "accounts/rita.json").writeText("""{"userId": "U1", "email": "rita@example.test", "steps": [], "memberAccounts": [
            {"memberId": 7001, "mobileId": 9701, "email": "rita@example.test", "region": "1", "name": {"first": "Rita", "last": "Moreno"}},
            {"memberId": 7002, "mobileId": 9702, "email": "rita.m@example.test", "region": "1", "name": {"first": "Rita", "last": "M."}}]}""")
        signIn()
        // Linked as the sign-in leaves them: the stub's flash seats answer for the member ids, kept with the profile.
        val profiles = AXSSdk.get<ProfileManager>()
        profiles.storeUserProfile(profiles.getProfile().copy(token = AXSAccessToken("at.U1", "rt.U1", System.currentTimeMillis())))
        val members = runBlocking { AXSSdk.get<FlashAccountsManager>().loadFlashAccounts(mapOf("1" to listOf(7001L, 7002L))).execute() }
        // Each loaded account's user is kept in the profile as a linked member. getOrThrow fails
        // the test if the stub did not answer.
        profiles.storeUserProfile(profiles.getProfile().copy(linkedFlashUsers = members.getOrThrow().map { it.user }))
        val activity = Robolectric.buildActivity(AXSMobileIdBarcodeActivity::class.java).setup().get()
        fun shown() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "MobileIdBarcode" }
        // Either the barcode appears or an Accept prompt does; the prompt is tapped only when it
        // is shown.
        waitFor { shown() != null || "Accept" in dialogTexts() }
        if ("Accept" in dialogTexts()) tapInDialog("Accept")
        waitFor { shown() != null }
        fun barcode(): Bitmap {
            // The whole decor view is drawn into an ARGB bitmap, then cropped to the barcode
            // node's bounds rounded to whole pixels.
            val screen = activity.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
            val at = shown()!!.boundsInWindow.roundToIntRect()
            return Bitmap.createBitmap(screen, at.left, at.top, at.width, at.height)
        }
        val first = barcode()
        fun described() = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        println("mobile id: ${texts(activity)} ${described()}")
        // The screen's timer has the barcodes drawn again each minute; their QR codes hold the minute.
        repeat(1500) { if (barcode().sameAs(first)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50) } }
        println("after a minute: the barcode changed ${!barcode().sameAs(first)}")
        // The assertion checks the user's e-mail, two slides for the two member accounts, and a
        // barcode that differs from the first.
        assertTrue(texts(activity).toString(), "rita@example.test" in texts(activity) && "Slide 1 of 2" in described() && !barcode().sameAs(first))
    }
}
