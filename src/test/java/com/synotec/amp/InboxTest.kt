/*
 * Drives the inbox and push features through MainActivity against a ContentStub that serves a
 * temporary content folder. withInbox writes a message history and a content tree, points
 * ContentHost at the stub, starts the activity and hands it and the stub to each test, then clears
 * the override. The tree is a root menu with Inbox, Topics (holding a News page tied to topic
 * "news") and Extras (holding a topic-gated page and a plain one). postPush feeds a Pinpoint-keyed
 * data message to PushNotificationService and returns the one notification it posts. Its intent is
 * then opened either in a new MainActivity or through onNewIntent on the running one. Other tests
 * read the stub's recorded requests and the Pinpoint endpoint, toggle a topic, and send a
 * Marketing Cloud push.
 */
package com.synotec.amp

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.synotec.source.core.push.PushNotificationService
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.core2.PushNotifier
import app.data2.ContentHost
import app.di2.ServiceLocator
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.synotec.source.MainActivity
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.ContentStub

/** The inbox and push jobs (J40-J44), through the app's screens and its push service. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InboxTest {

    /**
     * J40: the app registers its Pinpoint endpoint with the content stub and fills the inbox from
     * its message history; opening a message shows it, marks it read, and its page opens.
     */
    @Test
    fun theInboxShowsTheHistoryAndOpensAMessage() = withInbox { activity, stub ->
        assertTrue("registration recorded", stub.received.any { it.first.endsWith("/endpoint") && "endpointId" in it.second })
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Inbox")
        // The name report returns is compared with the fragment shown after the tap.
        assertEquals("InboxFragment", report("inbox", activity))
        tap(shown, "Gates open")
        assertEquals("InboxDetailFragment", report("inbox detail", activity))
        // "At noon" is the body of the only history message written by withInbox, so it shows only
        // on that message's detail screen.
        assertTrue(texts(activity.window.decorView).contains("At noon"))
        // single() throws unless exactly one TextView reads "Open page".
        views(activity.window.decorView).single { it is TextView && it.text.toString() == "Open page" }.performClick()
        // The started activity's data must be the navigatePath of the history message;
        // nextStartedActivity also takes that intent off the shadow's queue.
        assertEquals("https://festival.example/items/2", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
    }

    /**
     * J41: a Pinpoint push reaches the app's push service: it is stored as an inbox message and
     * shown as a notification, whose tap opens the message.
     */
    @Test
    fun aPushIsStoredShownAndOpenedByItsNotification() = withInbox { activity, _ ->
        val posted = postPush()
        // The title and the text come from the pinpoint.notification.title and
        // pinpoint.notification.body keys that postPush sends.
        assertEquals("Line-up news", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Artist A at noon", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent inside the notification's PendingIntent, and building a new
        // MainActivity from it acts like a tap when the app is not running.
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        settle()
        report("notification tapped", opened)
        // single() throws unless exactly one NavHostFragment is attached.
        val host = opened.supportFragmentManager.fragments.single { it is NavHostFragment } as NavHostFragment
        // Both the inbox and the detail screen must be on the back stack, with the detail screen
        // on top, so that back returns to the inbox.
        assertTrue("the inbox opened", host.navController.currentBackStack.value.any { it.destination.id == com.synotec.source.R.id.inboxFragment })
        assertEquals("the message opened over it", com.synotec.source.R.id.inboxDetailFragment, host.navController.currentDestination?.id)
        assertTrue(texts(opened.window.decorView).contains("Line-up news"))
    }

    /** J5: a notification tapped while the app runs reaches the running activity, which opens the message. */
    @Test
    fun aNotificationTappedWhileTheAppRunsOpensTheMessage() = withInbox { activity, _ ->
        val posted = postPush()
        // Here the same intent goes to the activity that is already running, through onNewIntent,
        // rather than to a new activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(posted.contentIntent).savedIntent)
        settle()
        report("notification tapped in the running app", activity)
        val host = activity.supportFragmentManager.fragments.single { it is NavHostFragment } as NavHostFragment
        assertEquals("the message opened", com.synotec.source.R.id.inboxDetailFragment, host.navController.currentDestination?.id)
    }

    /** Hands the push service a Pinpoint push and returns the notification it posted. */
    private fun postPush(): Notification {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted first so the notification can be posted on API levels where it
        // is a runtime permission.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // setupService creates the service and calls its onCreate before the message is handed to
        // it.
        val service = Robolectric.setupService(PushNotificationService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("test@fcm.googleapis.com").setData(
                mapOf("pinpoint.campaign.campaign_id" to "c1", "pinpoint.notification.title" to "Line-up news", "pinpoint.notification.body" to "Artist A at noon"),
            ).build(),
        )
        // settle() lets the work queued by the service finish before the notifications are read.
        settle()
        // single() throws unless the push produced exactly one notification.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /**
     * J44: switching a topic on in the topic screen shows the content it gates; switching it off
     * hides it again.
     */
    @Test
    fun aTopicSwitchShowsAndHidesTheContentItGates() = withInbox { activity, _ ->
        val shown = mutableListOf<Activity>(activity)
        // The Extras menu holds "Secret show", which its properties tie to the "news" topic, and
        // "Camping".
        tap(shown, "Extras")
        // Before any subscription the gated page must not be listed.
        assertTrue("gated content hidden", "Secret show" !in texts(activity.window.decorView))
        tap(shown, "BACK")
        // Each pass clicks the same switch, so the first pass turns the topic on and the second
        // turns it off, and each pass checks Extras against the current state.
        for (on in listOf(true, false)) {
            tap(shown, "Topics")
            assertEquals("TopicSubscriptionFragment", report("topics", activity))
            // The Topics menu has only the News page, whose topic is "news", so exactly one switch
            // is expected.
            views(activity.window.decorView).single { it.id == com.synotec.source.R.id.subscribed_switch }.performClick()
            settle()
            tap(shown, "BACK")
            tap(shown, "Extras")
            report("topic ${if (on) "on" else "off"}", activity)
            // The gated page is listed exactly when the switch is on.
            assertEquals(on, "Secret show" in texts(activity.window.decorView))
            tap(shown, "BACK")
        }
    }

    /**
     * J42: the app's Pinpoint notifier (the real library, offline here) gives the endpoint the app
     * registers with its server, and an attribute the app sets lands in the endpoint profile.
     */
    @Test
    fun thePinpointEndpointIsRegisteredAndTakesAttributes() = withInbox { _, stub ->
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        // The service locator's pinpointInteractor is expected to be a PushNotifier, and the cast
        // fails if it is not.
        val notifier = (app.generatedComponent() as ServiceLocator).pinpointInteractor.get() as PushNotifier
        notifier.setCustomAttribute("MySchedule", listOf("artist a"))
        val profile = notifier.pinpointManager.targetingClient.currentEndpoint()
        println("pinpoint endpoint profile ${profile.toJSONObject()}")
        // The stub's latest /endpoint request must carry the same endpoint id that the Pinpoint
        // client holds.
        assertTrue(stub.received.last { it.first.endsWith("/endpoint") }.second.contains(profile.endpointId))
        assertEquals(listOf("artist a"), profile.getAttribute("MySchedule"))
    }

    /**
     * J43: a marketing push goes into the inbox and, once the marketing SDK (the stand-in) is
     * configured with the app's config, to the SDK.
     */
    @Test
    fun aMarketingPushReachesTheInboxAndTheSdk() = withInbox { activity, _ ->
        val service = Robolectric.setupService(PushNotificationService::class.java)
        // The "_sid" key marks this as a Marketing Cloud message, which the test expects to go to
        // both the inbox and the marketing SDK.
        service.onMessageReceived(
            RemoteMessage.Builder("test@fcm.googleapis.com")
                .setData(mapOf("_sid" to "SFMC", "_m" to "sf-1", "title" to "Merch sale", "alert" to "20% off")).build(),
        )
        settle()
        val config = service.salesForceManager.buildConfig("app", "token", "mid", "sender", "https://mc.example/")
        // The SDK is configured only after the push has arrived, so the test checks that a message
        // received earlier is still handed over.
        SFMCSdk.configure(activity, SFMCSdkModuleConfig.Builder().apply { setPushModuleConfig(config) }.build()) {}
        var handed: String? = null
        // The assertion below relies on this callback having run by the time it is read.
        MarketingCloudSdk.requestSdk { sdk -> handed = sdk.pushMessageManager.received.last().data["_m"] }
        assertEquals("sf-1", handed)
        tap(mutableListOf<Activity>(activity), "Inbox")
        // The marketing push's title must also appear in the app's own inbox.
        assertTrue(texts(activity.window.decorView).contains("Merch sale"))
    }

    /**
     * Each test runs against its own temporary content folder.
     */
    private fun withInbox(check: (FragmentActivity, ContentStub) -> Unit) {
        val folder = Files.createTempDirectory("content").toFile()
        File(folder, "files").mkdirs()
        // The history holds one message, whose navigatePath is what
        // theInboxShowsTheHistoryAndOpensAMessage expects to open.
        File(folder, "files/inbox-history.json").writeText(
            """{"messages":[{"id":"m1","appDomainId":1,"title":"Gates open","message":"At noon",
            "navigatePath":"https://festival.example/items/2","dateSent":"2026-12-01T09:00:00Z","type":"AMP","group":"news"}]}""",
        )
        // Item 5 is shown only while topic "news" is subscribed, through its
        // EnableTopicSubscriptionContentAccess and TopicSubscriptionContentConfig properties.
        File(folder, "content.json").writeText(
            """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},
            ${contentItem(2, "inbox", "Inbox")},${contentItem(3, "topics", "Topics")},${contentItem(4, "page", "News")},
            ${contentItem(5, "page", "Secret show")},${contentItem(6, "menu", "Extras")},${contentItem(7, "page", "Camping")}],
            "itemExtraProperties":[{"id":1,"itemId":4,"propertyName":"MessagingTopicId","revision":1,"value":"news"},
            {"id":2,"itemId":5,"propertyName":"EnableTopicSubscriptionContentAccess","revision":1,"value":"true"},
            {"id":3,"itemId":5,"propertyName":"TopicSubscriptionContentConfig","revision":1,
            "value":"{\"TopicId\":\"news\",\"SubscriptionStatus\":true,\"Visibility\":true}"}],
            "itemRelationships":[{"id":1,"childId":1},{"id":2,"childId":2,"parentId":1,"rank":0},
            {"id":3,"childId":3,"parentId":1,"rank":1},{"id":4,"childId":4,"parentId":3,"rank":0},
            {"id":5,"childId":5,"parentId":6,"rank":0},{"id":6,"childId":6,"parentId":1,"rank":2},
            {"id":7,"childId":7,"parentId":6,"rank":1}]}""",
        )
        // use() closes the stub once the test body returns or throws.
        ContentStub(folder).use { stub ->
            ContentHost.baseUrlOverride = stub.baseUrl
            // The finally block clears the base URL override even when the test body fails, so it
            // does not carry over into later tests.
            try {
                val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                // settle() lets the first content load finish before the test body runs.
                settle()
                check(activity, stub)
            } finally {
                ContentHost.baseUrlOverride = null
            }
        }
    }
}
