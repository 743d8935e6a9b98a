package com.synotec.amp

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.data2.ContentHost
import app.di2.ServiceLocator
import axs.AxsManager
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.integration.AXSGarvaRaActivity
import com.belrelia.sdk.features.FeatureFlag
import com.synotec.source.axs.AxsActivity
import com.synotec.source.MainActivity
import com.synotec.source.feature.startup.SplashFragment
import java.io.File
import java.net.Socket
import java.nio.file.Files
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ContentStub
import stubs.PulseStub

/**
 * The start command and its test (J1, J3, J9, J11): starts the app (AmpApplication, then
 * MainActivity) against the content stub serving the folder in system property "start.content"
 * (an empty folder when unset), prints what the screen shows first (the splash) and once start-up
 * has settled, and saves a PNG of each (target/start-splash.png, target/start.png). Then it starts
 * the activity "start.activity" names (with "start.extra.NAME" string extras), if any, and taps in
 * turn each text of "start.tap" (TEXT/TEXT/..., BACK presses Back, OPEN:CLASS starts an activity, WAIT:SECONDS waits), printing each screen reached
 * and saving it as target/start-tap-N.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = [StartActivityIfNeeded::class]) // shell: the deep-link activity's forward (J6)
class AppStartTest {

    @After
    fun tearDown() {
        ContentHost.baseUrlOverride = null
        Napier.takeLogarithm() // feed
    }

    @Test
    @Config(shadows = [StartGeocoder::class, BiometricPromptAnswer::class]) // auth: "start.biometrics"
    fun startShowsTheSplashThenTheNoDataHandling() {
        val given = System.getProperty("start.content")?.takeIf { it.isNotBlank() }?.let(::File)
        val folder = given ?: Files.createTempDirectory("content").toFile()
        // feed: the app's log lines of info and above are printed (the catalogue sync's among them).
        Napier.base(object : Antilog() {
            override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
                if (priority >= LogLevel.INFO) println("  log: $message")
            }
        })
        // A given folder is served on port 8391, which its content's file URLs can name.
        // shell: the analytics library's own log of the events it received (J15)
        org.robolectric.shadows.ShadowLog.setLoggable("FA", android.util.Log.VERBOSE)
        ContentStub(folder, if (given != null) 8391 else 0).use { stub ->
            ContentHost.baseUrlOverride = stub.baseUrl
            // map: -Dstart.location=LAT,LON gives the device that location, the location permission allowed
            System.getProperty("start.location")?.takeIf { it.isNotBlank() }?.let { giveLocation(it) }
            // location: -Dstart.address=CITY,STATE,COUNTRY is the address the device's geocoder finds for a location
            StartGeocoder.address = System.getProperty("start.address")?.takeIf { it.isNotBlank() }?.split(",")?.map { it.trim() }
            System.getProperty("start.update")?.toIntOrNull()?.let(::offerUpdate)
            // shell: with "start.data", Branch's API answers from its stand-in (from the app's own session on)
            if (!System.getProperty("start.data").isNullOrBlank()) io.branch.referral.Branch.getInstance().setBranchRemoteInterface(stubs.BranchStub())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val first = report("first screen", activity)
            save(activity.window.decorView, "start-splash.png")
            settle()
            val settled = report("after start-up", activity)
            dialogTexts().forEach { println("  dialog: $it") }
            save(activity.window.decorView, "start.png")
            if (System.getProperty("start.content").isNullOrBlank()) {
                assertEquals("SplashFragment", first)
                assertEquals(activity.getString(2132084313), ShadowToast.getTextOfLatestToast())
                assertTrue("no content ends the activity", activity.isFinishing)
            }
            println("settled on $settled; ticketing SDK started: ${AXSSdk.isInitialized}")
            val shown = mutableListOf<Activity>(activity)
            System.getProperty("start.push")?.takeIf { it.isNotBlank() }?.let { push(it, shown) } // inbox
            // shop: the ticketing stub runs during the taps and the started activity too, on 8390 and on 80 (the partner auth host's address).
            val ticketingStub = System.getProperty("start.ticketing")?.takeIf { it.isNotBlank() }?.let { ticketingStub(File(it), 8390, 80) }
            // identity: "start.online" validates the device's network, so WorkManager runs the SDK's network work (the identity's publishing)
            if (!System.getProperty("start.online").isNullOrBlank()) online()
            // auth: "start.biometrics" gives the device its key store (which Robolectric lacks) and answers the biometric prompts
            if (!System.getProperty("start.biometrics").isNullOrBlank()) keystore.AndroidKeyStoreStandIn.install()
            System.getProperty("start.activity")?.takeIf { it.isNotBlank() }?.let { open(it, shown) }
            // shop: "start.pulse" serves a folder as the wristband registration API on 8394; a tap "FIELD=VALUE" types.
            val pulse = System.getProperty("start.pulse")?.takeIf { it.isNotBlank() }?.let { PulseStub(File(it), 8394) }
            // shop (issue 22): "start.shop" serves a folder of products as the shop's Storefront API on 8395 (the shop_domain resource).
            val shop = System.getProperty("start.shop")?.takeIf { it.isNotBlank() }?.let { stubs.ShopStub(File(it), 8395) }
            // tickets: "start.tap.separator" splits the steps where a text holds "/" (a card's "MM/YY")
            System.getProperty("start.tap")?.takeIf { it.isNotBlank() }?.split(System.getProperty("start.tap.separator")?.takeIf { it.isNotEmpty() } ?: "/")?.forEachIndexed { index, text ->
                val step = text.trim()
                if (step.startsWith("TYPE:")) type(shown.last(), step.removePrefix("TYPE:"))
                else if (step.startsWith("OPEN:")) open(step.removePrefix("OPEN:"), shown)
                // account: "WAIT:SECONDS", the user waits: the app's clock (the main looper's) goes on that long (a screen's polling timer)
                else if (step.startsWith("WAIT:")) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(step.removePrefix("WAIT:").toLong())).also { settle() }
                else if ('=' in text) type(shown, text.substringBefore('=').trim(), text.substringAfter('='))
                else if (step in dialogTexts()) tapInDialog(step) // settings: a Compose dialog's button (the update prompt)
                else if (!tapDialog(shown, step) && !tapPopupOrDescribed(shown, step)) tap(shown, step)
                answerBiometricPrompts(shown) // auth: "start.biometrics"
                save(shown.last().window.decorView, "start-tap-${index + 1}.png") // measured and laid out first, so a list's rows print as shown
                report("tap ${index + 1} \"$step\"", shown.last())
                // feed: a Compose dialog's texts and image descriptions (the QR dialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoots).orEmpty()
                    .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.forEach { node ->
                        node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().forEach { println("  dialog: ${it.text}") }
                        node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { null }.orEmpty().forEach { println("  dialog image: $it") }
                    }
            }
            pulse?.use { it.reports().forEach { report -> println("pulse: registrants $report") } }
            shop?.use { it.orders.forEach { order -> println("shop: order $order") } } // shop: the orders placed at the shop stub
            System.getProperty("start.ticketing")?.takeIf { it.isNotBlank() }?.let { ticketing(File(it), ticketingStub) }
            // schedule: what the content stub holds of the app's favourites API, per app and device
            println("content stub: favourites ${stub.favorites}")
            // shell: the screen views and events the analytics API received (J15)
            org.robolectric.shadows.ShadowLog.getLogsForTag("FA").filter { it.msg.startsWith("Logging") }.forEach { println("analytics: ${it.msg}") }
            // shell: what Crashlytics kept on the device, each non-fatal event with the breadcrumbs logged before it (J14)
            crashlyticsEvents().forEach { event -> println("crashlytics: non-fatal ${event.exception()}"); event.breadcrumbs().forEach { println("  breadcrumb: $it") } }
            if (!System.getProperty("start.push").isNullOrBlank()) println("inbox: ${unread()} unread; pinpoint endpoint profile ${endpoint()}") // inbox
            KeptData.keep(activity.application) // "start.keep": the data a second start finds
        }
    }

    @Test
    fun startWithContentOpensTheRootTileMenu() = withContent { activity ->
        assertEquals("TileMenuFragment", report("content synced", activity))
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Line-up", "Stages")))
    }

    /** J4: a tapped item opens the screen of its type; Back returns to the menu. */
    @Test
    fun itemsOpenTheScreensOfTheirTypes() = withContent { activity ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Stages")
        assertEquals("ToggleMenuFragment", report("toggle menu", activity))
        tap(shown, "BACK")
        tap(shown, "Line-up")
        assertEquals("PageFragment", report("page", activity))
    }

    /** J5: a start intent naming an item by its internal URL opens that item once the content is loaded. */
    @Test
    fun aStartIntentNamingAnItemOpensIt() = withContent(Intent().putExtra("INTERNAL_ITEM_URL_KEY", "https://festival.example/items/3")) { activity ->
        assertEquals("ToggleMenuFragment", report("start intent", activity))
    }

    /** Starts the app on a root menu "Festival" with a page "Line-up" and a toggle menu "Stages" (one page). */
    private fun withContent(intent: Intent? = null, check: (FragmentActivity) -> Unit) = startWithContent(
        """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},
        ${contentItem(2, "page", "Line-up")},${contentItem(3, "menu", "Stages")},${contentItem(4, "page", "Tent")}],
        "itemExtraProperties":[{"id":1,"itemId":3,"propertyName":"style","revision":1,"value":"toggle"}],
        "itemRelationships":[{"id":1,"childId":1},{"id":2,"childId":2,"parentId":1,"rank":0},
        {"id":3,"childId":3,"parentId":1,"rank":1},{"id":4,"childId":4,"parentId":3,"rank":0}]}""",
        intent, check,
    )

    @Test
    fun startWithTheContentServerDownShowsTheOfflineDialog() {
        val closed = java.net.ServerSocket(0).use { it.localPort }
        ContentHost.baseUrlOverride = "http://127.0.0.1:$closed/"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        report("content server down", activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("the offline dialog shows", dialog != null && dialog.isShowing)
        assertEquals(
            listOf(activity.getString(2132084159), activity.getString(2132084158), activity.getString(2132083753)),
            texts(dialog.window!!.decorView),
        )
        assertTrue("offline keeps the activity", !activity.isFinishing)
    }

    /**
     * With the ticketing stub serving [data] on 127.0.0.1:8390 (where the SDK's hosts point), prints
     * what the app's SDK gets: the login plugin's client token, the regions plugin's legal data and the
     * feature switches decided from it; then, with the user's tokens stored, opens the fan-account
     * page from the app's AxsActivity and prints the URL its SDK web page loaded.
     */
    /** Starts the activity [name] from the screen shown, with the "start.extra.NAME" string extras. */
    private fun open(name: String, shown: MutableList<Activity>) {
        val intent = Intent(shown.last(), Class.forName(name))
        System.getProperties().stringPropertyNames().filter { it.startsWith("start.extra.") }
            .forEach { intent.putExtra(it.removePrefix("start.extra."), System.getProperty(it)) }
        // shell: "start.data" gives the intent that URL (a link for the deep-link activity)
        System.getProperty("start.data")?.takeIf { it.isNotBlank() }?.let { intent.setAction(Intent.ACTION_VIEW).data = android.net.Uri.parse(it) }
        shown.last().startActivity(intent)
        follow(shown)
        report("started ${shown.last().javaClass.simpleName}", shown.last())
    }

    private fun ticketing(data: File, running: ProcessHandle? = null) {
        val stub = running ?: ticketingStub(data, 8390)
        try {
            val app = RuntimeEnvironment.getApplication() as AmpApplication
            val manager = (app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager
            runBlocking {
                println("ticketing: client token ${manager.clientToken()}")
                val legal = manager.regions().getSupportedLocales(false).execute().getOrNull()?.defaultLocaleData
                println("ticketing: legal data $legal")
                val flags = manager.featureFlags().apply { init() }
                println("ticketing: feature switches (${flags.state.value}) " + FeatureFlag::class.sealedSubclasses.joinToString { sub ->
                    @Suppress("UNCHECKED_CAST") val cls = sub as KClass<FeatureFlag<Any?>>
                    "${cls.simpleName}=" + if (flags.isFeatureEnabled(cls)) flags.getFeatureData(cls).takeIf { it != Unit } ?: "on" else "off"
                })
                // Signed in as the app's e-mail code verification leaves it (sign-in is not rebuilt).
                manager.saveTokens("access", "refresh")
            }
            val axs = Robolectric.buildActivity(AxsActivity::class.java).setup().get()
            settle()
            val intent = shadowOf(axs).nextStartedActivity
            println("ticketing: AxsActivity opened ${intent?.component?.className}")
            if (intent != null) {
                val page = Robolectric.buildActivity(AXSGarvaRaActivity::class.java, intent).setup().get()
                settle()
                println("ticketing: SDK web page loaded ${webView(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl }}")
            }
        } finally {
            stub.destroy()
        }
    }

    /** shop: starts the ticketing stub on [ports] serving [data], once the first port answers. */
    private fun ticketingStub(data: File, vararg ports: Int): ProcessHandle {
        // tickets: the one the test runner started before the app (AppTestRunner)
        ProcessHandle.current().children().filter { it.info().arguments().map { a -> a.any { it.endsWith("TicketingStub.java") } }.orElse(false) }
            .findFirst().orElse(null)?.let { return it }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
        val stub = ProcessBuilder(listOf(java, source) + ports.flatMap { listOf("--port", "$it") } + listOf("--data", data.absolutePath)).inheritIO().start()
        repeat(200) { if (runCatching { Socket("127.0.0.1", ports[0]).close() }.isFailure) Thread.sleep(100) }
        return stub.toHandle()
    }

    // settings: -Dstart.update=VERSION makes Play's fake update manager (no Play Store here) offer that version.
    private fun offerUpdate(version: Int) {
        val locator = (RuntimeEnvironment.getApplication() as AmpApplication).generatedComponent() as ServiceLocator
        locator.fakeAppUpdateManager.setUpdateAvailable(version)
        println("update: Play offers version $version")
    }

    // inbox: push messages for the start command
    /**
     * Hands the app's push service each message of [spec] (`KEY=VALUE,...`, messages split by `;`)
     * as Firebase Messaging delivers it, and prints the notification it posted (the user allowed
     * notifications). With "start.push.open" set, the last notification is tapped: its intent starts
     * the app's activity, which is opened and shown.
     */
    private fun push(spec: String, shown: MutableList<Activity>) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.setupService(com.synotec.source.core.push.PushNotificationService::class.java)
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        spec.split(';').filter { it.isNotBlank() }.forEach { message ->
            val data = message.split(',').associate { it.substringBefore('=').trim() to it.substringAfter('=', "") }
            val before = notifications.allNotifications.lastOrNull()
            service.onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("start@fcm.googleapis.com").setData(data).build())
            settle()
            val posted = notifications.allNotifications.lastOrNull()?.takeIf { it !== before }
            println("push $data: notification " + (posted?.extras?.let { "\"${it.getCharSequence("android.title")}\" \"${it.getCharSequence("android.text") ?: ""}\"" } ?: "none"))
        }
        println("inbox: ${unread()} unread")
        if (System.getProperty("start.push.open").isNullOrBlank()) return
        println("push: notification tapped")
        notifications.allNotifications.last().contentIntent.send()
        follow(shown)
        report("notification tapped", shown.last())
    }

    /** The Pinpoint endpoint profile the app set (its attributes), as the library would send it. */
    private fun endpoint(): String {
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        val notifier = (app.generatedComponent() as ServiceLocator).pinpointInteractor.get() as app.core2.PushNotifier
        return notifier.pinpointManager.targetingClient.currentEndpoint().toJSONObject().toString()
    }

    private fun unread(): Int = runBlocking {
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        val store = (app.generatedComponent() as ServiceLocator).localCacheStore.get() as app.push.LocalCacheStore
        store.messages.first().count { !it.isRead && !it.isDeleted }
    }

    // identity: the device's network connected and validated, as WorkManager's network constraint asks
    private fun online() {
        val network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        println("network: online")
    }
}
