package com.synotec.amp

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import app.navigation.DestinationChanged
import app.setup.AegInitializer
import com.salesforce.marketingcloud.MarketingCloudSdk
import kotlinx.coroutines.runBlocking
import logging.ErrorReporter
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.MainActivity
import com.synotec.source.feature.deeplink.DeeplinkActivity
import navhost.NavState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The shell around the screens: start-up (J2), tab bar (J7), links (J8), toolbar (J12), skin (J13), crash reports (J14), analytics (J15). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellTest {

    /** Root "Festival" with tabs Line-up, Links, Weekend; Links holds the external links and a sub-root. */
    private val content = """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},
        ${contentItem(2, "page", "Line-up")},${contentItem(3, "menu", "Links")},
        ${contentItem(4, "url", "Site", "https://festival.example/")},${contentItem(5, "url", "Shop", "https://festival.example/shop")},
        ${contentItem(6, "url", "Mail us", "mailto:info@festival.example")},${contentItem(7, "subroot", "Weekend")},
        ${contentItem(8, "page", "Day One")},${contentItem(9, "page", "Day Two")},${contentItem(10, "page", "Promo")}],
        "itemExtraProperties":[{"id":1,"itemId":4,"propertyName":"urlBehaviorEmbedded","revision":1,"value":"true"},
        {"id":2,"itemId":5,"propertyName":"urlBehaviorNative","revision":1,"value":"true"},
        {"id":3,"itemId":6,"propertyName":"urlBehaviorEmbedded","revision":1,"value":"true"},
        {"id":4,"itemId":3,"propertyName":"headerText","revision":1,"value":"Links and more"},
        {"id":5,"itemId":3,"propertyName":"ShowTextInHeader","revision":1,"value":"true"},
        {"id":6,"itemId":3,"propertyName":"RelatedIds","revision":1,"value":"10"},
        {"id":7,"itemId":10,"propertyName":"BannerTitle","revision":1,"value":"Early bird"},
        {"id":8,"itemId":10,"propertyName":"BannerDescription","revision":1,"value":"Tickets on sale now"}],
        "appDomainSettings":[{"id":1,"name":"BackgroundColor","value":"#FFE0B2"}],
        "itemRelationships":[{"id":1,"childId":1},{"id":2,"childId":2,"parentId":1,"rank":0},
        {"id":3,"childId":3,"parentId":1,"rank":1},{"id":4,"childId":4,"parentId":3,"rank":0},
        {"id":5,"childId":5,"parentId":3,"rank":1},{"id":6,"childId":6,"parentId":3,"rank":2},
        {"id":7,"childId":7,"parentId":3,"rank":3},{"id":8,"childId":8,"parentId":7,"rank":0},
        {"id":9,"childId":9,"parentId":7,"rank":1}]}"""

    private fun tabs(activity: MainActivity) = activity.binding.bottomNavigation.menu.let { menu -> List(menu.size()) { menu.getItem(it).title.toString() } }

    /** J7: the root's children are the tabs; a tab opens its screen; a full-screen page hides the bar. */
    @Test
    fun theTabBarShowsTheRootsChildren() = startWithContent(content) { activity ->
        activity as MainActivity
        val end = System.currentTimeMillis() + 30_000 // the tab items follow the root's screen
        while (tabs(activity).isEmpty() && System.currentTimeMillis() < end) settle()
        assertEquals(listOf("Line-up", "Links"), tabs(activity))
        val bar = activity.binding.bottomNavigation
        bar.menu.performIdentifierAction(3, 0)
        settle()
        assertTrue(report("tab Links", activity) == "TileMenuFragment" && "Mail us" in texts(activity.window.decorView))
        assertEquals(View.VISIBLE, bar.visibility)
        activity.navigationViewModel.dispatchEvent(DestinationChanged(NavState(1, null, NavigationType.FullScreen, 2)))
        settle()
        assertEquals(View.GONE, bar.visibility)
    }

    /** J8: Custom Tab, browser and mail links start their intents; a sub-root restarts into its tabs. */
    @Test
    fun externalLinksAndASubRoot() = startWithContent(content) { activity ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Links")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fun started(text: String): Intent? {
            val view = views(activity.window.decorView).first { it is android.widget.TextView && it.text == text && it.isShown }
            generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            settle()
            return app.nextStartedActivity
        }
        val tab = started("Site")!!
        assertEquals(Intent.ACTION_VIEW to "https://festival.example/", tab.action to tab.dataString)
        assertTrue("a Custom Tab", tab.hasExtra("android.support.customtabs.extra.SESSION"))
        val browser = started("Shop")!!
        assertEquals(Intent.ACTION_VIEW to "https://festival.example/shop", browser.action to browser.dataString)
        assertTrue("the browser", !browser.hasExtra("android.support.customtabs.extra.SESSION"))
        val mail = started("Mail us")!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:info@festival.example", mail.action to mail.dataString)
        tap(shown, "Weekend")
        assertTrue("the sub-root restarts the activity", activity.isFinishing && shown.last() !== activity)
        assertEquals(listOf("Day One", "Day Two"), tabs(shown.last() as MainActivity))
    }

    /** J12, J13, J15: the screen's header and banner from the content, the domain's colour, the screen views logged. */
    @Test
    fun headerBannerColourAndScreenViews() {
        ShadowLog.setLoggable("FA", android.util.Log.VERBOSE)
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            tap(shown, "Links")
            report("links", activity)
            // The analytics library's own log of the screen view the menu sent it.
            assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg == "Logging screen view with name, class: Links, menu" })
            val texts = texts(activity.window.decorView)
            assertTrue(texts.containsAll(listOf("Links and more", "Early bird", "Tickets on sale now")))
            val root = views(activity.window.decorView).first { (it.background as? ColorDrawable)?.color == 0xFFFFE0B2.toInt() }
            println("colour on ${root.javaClass.simpleName}")
        }
    }

    /** J6: a link given to the deep-link activity reaches the main activity, which opens the item the link names. */
    @Test
    @Config(shadows = [StartActivityIfNeeded::class])
    fun aLinkOpensTheItemItNames() {
        // Branch keeps one instance per process, made for an earlier test's application; this test's app gets its own, as in a new process.
        io.branch.referral.Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        io.branch.referral.Branch.getAutoInstance(RuntimeEnvironment.getApplication()).setBranchRemoteInterface(stubs.BranchStub())
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            activity.startActivity(Intent(activity, DeeplinkActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://festival.example/items/3")))
            follow(shown)
            assertTrue("forwarded to a new main activity", shown.last() is MainActivity && shown.last() !== activity)
            assertTrue("the Links menu", report("the link's item", shown.last()) == "TileMenuFragment" && "Mail us" in texts(shown.last().window.decorView))
        }
    }

    /** J2: AegInitializer starts the content library and, with the content's push settings, the marketing SDK. */
    @Test
    fun aegInitializerStartsTheMarketingPush() = startWithContent(content.replace(
        "\"appDomainSettings\":[",
        """"appDomainSettings":[{"id":2,"name":"SfMobilePushEnable","value":"true"},
        {"id":3,"name":"SfMobilePushAppId","value":"0f1e2d3c-4b5a-4978-8a6b-5c4d3e2f1a0b"},{"id":4,"name":"SfMobilePushAccessToken","value":"token"},
        {"id":5,"name":"SfMobilePushMId","value":"mid"},{"id":6,"name":"SfMobilePushSenderId","value":"1234"},
        {"id":7,"name":"SfMobilePushAppEndpoint","value":"http://127.0.0.1:8391/sfmc"},""",
    )) { activity ->
        // The settings synced at this start are read by the next start's initializer, run here again.
        runBlocking { AegInitializer(activity.application as AmpApplication).run() }
        assertTrue("the marketing SDK is configured", MarketingCloudSdk.isReady())
    }

    /** J14: a logged error is kept by Crashlytics on the device as a non-fatal with its breadcrumbs; an ignored exception is not recorded. */
    @Test
    fun loggedErrorsAreKeptByCrashlytics() = startWithContent(content) {
        val id = System.nanoTime() // the process's one Crashlytics session holds every test's events
        // Crashlytics 19.3.0 reads its breadcrumb log for an event while its disk worker may still be writing the breadcrumb
        // logged just before (an ArrayIndexOutOfBoundsException then drops the event, or keeps it without that breadcrumb), so
        // the error is logged until one is kept. A session keeps its first 8 events and drops later ones: the events kept so far
        // (earlier tests', earlier tries') are cleared before each try, as a new process's session starts empty.
        fun kept() = crashlyticsEvents().lastOrNull { it.exception() == "java.lang.IllegalStateException: failure $id" && it.breadcrumbs().any { "shell: an error $id" in it } }
        val end = System.currentTimeMillis() + 90_000
        var event: org.json.JSONObject? = null
        while (event == null && System.currentTimeMillis() < end) {
            crashlyticsEventFiles().forEach { it.delete() }
            ErrorReporter.log(java.net.UnknownHostException("offline $id"), "shell: no host $id")
            ErrorReporter.logError(IllegalStateException("failure $id"), "shell: an error $id")
            val attempt = System.currentTimeMillis() + 3_000
            while (event == null && System.currentTimeMillis() < attempt) event = Thread.sleep(100).let { kept() }
        }
        assertTrue("the error is kept as a non-fatal with its breadcrumb", event != null)
        assertTrue("the earlier breadcrumb", event!!.breadcrumbs().any { "shell: no host $id" in it })
        assertTrue("the ignored exception is not recorded", crashlyticsEvents().none { "offline $id" in it.exception() })
    }
}
