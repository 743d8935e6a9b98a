/*
 * Drives the ticketing SDK plugins that the app itself starts, under Robolectric. Before each
 * test, WorkManager is bound to the test's app and the SDK is restarted through the app's
 * AxsManager. A test writes the files the ticketing stub should serve into its data folder, then
 * runs the stub as a separate Java process on port 8390. Results are checked three ways: through
 * returned values, through the texts of the shown Compose screens, or through files the stub
 * writes under received/. The biometric test shares state with its Prompt shadow through the
 * static session.
 */
package axs

import android.hardware.biometrics.BiometricPrompt
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.preference.PreferenceManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.di2.ServiceLocator
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.biometrics.managers.BiometricManager.BiometricSupportStatus
import com.belrelia.sdk.biometrics.managers.encryption.BiometricEncryptionManager
import com.belrelia.sdk.biometrics.models.BiometricPromptConfig
import com.belrelia.sdk.biometrics.models.DecryptionData
import com.belrelia.sdk.biometrics.models.EncryptionData
import com.belrelia.sdk.covid.covid
import com.belrelia.sdk.covid.managers.CovidManager
import com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfo
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.identity.identity
import com.belrelia.sdk.location.managers.LocationManager
import com.belrelia.sdk.location.managers.LocationSearchHistoryManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.notifications
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.shared.models.AXSRegionData
import com.synotec.amp.AmpApplication
import com.synotec.amp.AppTestRunner
import java.io.File
import java.net.Socket
import java.nio.file.Files
import java.util.concurrent.Executor
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * J125, J126, J130-J133: the SDK plugins the app starts (health and safety, locations, notifications,
 * cache migrations, identity, biometrics) on data in the ticketing stub (stubs/ticketing, 127.0.0.1:8390).
 */
@RunWith(AppTestRunner::class)
class AxsPluginsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own data folder.
     */
    private val data: File = Files.createTempDirectory("ticketing").toFile()
    /**
     * Null until startStub runs. tearDown destroys whatever process was last started.
     */
    private var stub: Process? = null
    /**
     * Read on each use, because Robolectric gives each test its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AmpApplication

    /**
     * WorkManager and the SDK keep process-wide instances that Robolectric does not reset between
     * tests: each test starts them on its own app, as the app's launch does.
     */
    @Before
    fun launch() {
        // Replaces the process-wide WorkManager with one built on this test's app and
        // configuration, before the SDK schedules any work.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        restartSdk()
    }

    @After
    fun tearDown() {
        stub?.destroy()
    }

    /** Starts the stub on its port, waiting while another run's stub holds it. */
    private fun startStub() {
        // Rewritten on each start, so the stub always has a client token to serve.
        File(data, "client_token.txt").writeText("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
        val log = File(data, "stub.log")
        // Up to 120 attempts, each followed by at least a second's wait when the process exits, so
        // a busy port is waited out for roughly two minutes or more.
        repeat(120) {
            stub = ProcessBuilder(java, source, "--port", "8390", "--data", data.path).redirectErrorStream(true).redirectOutput(log).start()
            // Waits until the stub logs that it is listening, or until its process dies.
            while (stub!!.isAlive && "ticketing stub on" !in log.readText()) Thread.sleep(100)
            // A live process has printed its ready line. One that has died most likely found the
            // port taken, so the next round starts it again.
            if (stub!!.isAlive) return
            Thread.sleep(1000)
        }
        error("port 8390 stayed busy")
    }

    /** The SDK as the app starts it again (the next launch). */
    private fun restartSdk() {
        // Dropping the SDK's process-wide state first makes initialize behave as on a fresh
        // launch.
        AXSSdk.shutdown()
        ((app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager).initialize()
    }

    /**
     * Creates the parent folders, so nested paths such as "static/unified/v2/events/e1" can be
     * written.
     */
    private fun write(path: String, text: String) = File(data, path).apply { parentFile.mkdirs() }.writeText(text)

    @Test
    fun j131OlderCacheIsMigratedAtStart() {
        // An older SDK version left its version and a member's agreement under the legacy key.
        val clientId = AXSSdk.get<AXSSdk.Config>().clientId
        // commit writes synchronously, so the restart below already sees this version and the
        // legacy agreement.
        app.getSharedPreferences("com.belrelia.sdk.core.shared_preferences", 0).edit().putString("axs_sdk_version", "0.9").commit()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("covid_agreement_42_$clientId", 1_700_000_000_000).commit()
        restartSdk()
        val covid = AXSSdk.get<CovidManager>()
        // After the restart, member 42's agreement is found under the current key with no legacy
        // prefix.
        assertTrue(covid.hasAcceptedCovidAgreement(covid.buildKey(42L, AXSRegionData.US), legacyKeyPrefix = ""))
        // The legacy entry must be gone once it has been migrated.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("covid_agreement_42_$clientId"))
    }

    @Test
    fun j125SafetyAgreementIsKeptAndVenueBadgesShow() {
        write("static/unified/v2/events/e1", """{"eventId":"e1","title":"Gig","venue":{"venueId":"v1","title":"Hall",
            "url":"http://127.0.0.1:8390/policies","safetyIcons":[{"key":"MasksEncouraged","label":"Masks encouraged"}]}}""")
        startStub()
        // The region is set before the alert is shown, and the agreement keys below are built for
        // it.
        AXSRegionData.current = AXSRegionData.US
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var agreed: Boolean? = null
        AXSSdk.covid.ui.showCovidAlert(activity) { agreed = it }
        // Runs the posted main-thread work so that the alert dialog exists before its button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        // Pressing the positive button must report true to the callback.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, agreed)
        val key = AXSSdk.get<CovidManager>().buildKey(7L, AXSRegionData.US)
        assertTrue(AXSSdk.get<CovidManager>().saveCovidAgreement(key, AXSRegionData.US, 1L).isSuccess)
        restartSdk()
        val covid = AXSSdk.get<CovidManager>()
        // After a restart, member 7's saved agreement must stop the agreement from being shown
        // again.
        assertFalse("asked again after a restart", covid.shouldShowCovidAgreement(covid.hasAcceptedCovidAgreement(key, ""), true))

        // The event comes from the "static/unified/v2/events/e1" file written above, including its
        // safety icons.
        val venue = runBlocking { AXSSdk.get<SearchManager>().getEventById("e1").execute() }.getOrThrow().venue
        activity.setContent { AxsSafetyBadgesInfo(venue.safetyIcons, venue) }
        // Gives the Compose content about a second of main-looper turns to lay out before its
        // texts are read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val texts = texts(activity.window.decorView)
        println("venue badges: $texts")
        assertTrue(texts.toString(), "Masks encouraged" in texts)
    }

    @Test
    fun j126LocationsBySearchWithHistoryByIpAndById() {
        // Builds one location's JSON, with city and state localized for en-US; labels read as
        // "city, state".
        val place = { id: Int, city: String -> """{"locationId":$id,"cityNameLocalized":{"en-US":"$city"},"stateNameLocalized":{"en-US":"NY"},
            "countryNameLocalized":{"en-US":"US"},"geo":{"latitude":40.7,"longitude":-74.0}}""" }
        write("locations/search/new.json", """{"results":[${place(1, "New York")},${place(2, "Newark")}]}""")
        write("locations/search/buf.json", """{"results":[${place(3, "Buffalo")}]}""")
        write("static/unified/v1/cities/3", """{"id":3,"city":"Buffalo","state":"NY"}""")
        write("static/unified/v1/location/geo", """{"countryCode":"US","stateProvince":"NY","city":"Albany","latitude":42.6,"longitude":-73.7}""")
        startStub()
        val locations = AXSSdk.get<LocationManager>()
        val history = AXSSdk.get<LocationSearchHistoryManager>()
        runBlocking {
            val first = locations.getLocations("New").execute().getOrThrow()
            assertEquals(listOf("New York, NY", "Newark, NY"), first.map { it.label })
            history.putLocationSearchHistoryItem(first[0])
            history.putLocationSearchHistoryItem(locations.getLocations("Buf").execute().getOrThrow()[0])
            // History lists the latest entry first: Buffalo, then New York.
            assertEquals(listOf("Buffalo, NY", "New York, NY"), history.locationSearchHistory.value.map { it.label })
            // The IP lookup is answered from the "location/geo" file, and the id lookup from
            // "cities/3".
            assertEquals("Albany, NY", locations.getLocationByIp().execute().getOrThrow().label)
            assertEquals("Buffalo, NY", locations.getLocationById(3).execute().getOrThrow().label)
        }
    }

    @Test
    fun j132IdentityIsPublishedAndLinked() {
        startStub()
        // The device's network becomes validated: WorkManager runs the publishing the app's start scheduled.
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Marking the active network as having internet and as validated lets WorkManager run the
        // identity publishing that the SDK's start scheduled.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val appId = AXSSdk.identity.appId
        val published = File(data, "received/unified_identity/v1/Devices/$appId.json")
        // Polls up to 200 times at 50 ms for the stub to record the published device.
        repeat(200) { if (!published.exists()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        println("published identity: ${published.readText()}")
        assertTrue(published.readText().contains("\"axs_app_id\":\"$appId\""))
        assertTrue(runBlocking { AXSSdk.identity.linkExternalIdentity(mapOf("fan" to "F-1")).execute() }.isSuccess)
        // The stub stores exactly the JSON body of the link request.
        assertEquals("""{"fan":"F-1"}""", File(data, "received/unified_identity/v1/Devices/$appId/external.json").readText())
    }

    @Test
    fun j130NotificationsInboxDetailsAndPush() {
        write("notifications/inbox.json", """[{"contentId":"n1","title":"Doors open at 7pm","type":5,"shownInbox":true},
            {"contentId":"n2","title":"Your tickets are ready","message":"Find them under Your Events.","type":5,"shownInbox":true}]""")
        startStub()
        val inbox = runBlocking { AXSSdk.get<NotificationManager>().reloadNotifications().execute() }.getOrThrow()
        // The reload fills the plugin's notification list in the inbox file's order.
        assertEquals(listOf("Doors open at 7pm", "Your tickets are ready"), AXSSdk.notifications.notificationsList.value.map { it.title })
        val details = Robolectric.buildActivity(NotificationHost::class.java).setup().get()
        // About three seconds of main-looper turns let the details screen load notification n2 and
        // render.
        repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val texts = texts(details.window.decorView)
        println("notification details: $texts")
        assertTrue(texts.toString(), "Find them under Your Events." in texts)
        val appId = AXSSdk.identity.appId
        // Opening the details of the second notification (n2) marks it read at the stub.
        assertTrue(File(data, "received/unified_notifications/v1/inbox/$appId/${inbox[1].contentId}/read.json").exists())
        assertTrue(runBlocking { AXSSdk.notifications.registerForPushNotifications("push-token-1").execute() }.isSuccess)
        assertTrue(File(data, "received/unified_identity/v1/Devices/$appId/push.json").readText().contains("push-token-1"))
    }

    /** The notifications plugin's screens in an SDK integration activity, opened on the second notification. */
    class NotificationHost : AXSParameterizedIntegrationActivity<String>() {
        /**
         * A minimal graph: a root with an empty start screen, plus the notifications plugin's own
         * target.
         */
        override val graph: AxsNavigationGraph get() = object : AxsNavigationGraph() {
            override val root = "host"
            override val startDestination = object : AxsNavigationScreen() {
                override val route = "host/start"
                @Composable override fun Show(arguments: Bundle?) = Unit
            }
            override val targets = listOf<AxsNavigationTarget>(startDestination)
        } + AXSSdk.notifications.target
        override val startScreen get() = AXSSdk.notifications.ui.notificationDetails
        /**
         * Ignores the intent and always opens notification "n2".
         */
        override fun getArgs(intent: Intent) = "n2"
    }

    @Test
    @Config(shadows = [Prompt::class])
    fun j133EncryptsAndDecryptsBehindTheBiometricPrompt() {
        AndroidKeyStoreStandIn.install()
        // Lets the platform report that biometrics can authenticate, so the SDK reports Supported.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        assertEquals(BiometricSupportStatus.Supported, AXSSdk.get<BiometricManager>().getSupportStatus())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val encryption = AXSSdk.get<BiometricEncryptionManager>()
        val config = BiometricPromptConfig("Confirm", null)
        val sealed = prompt(encryption.encryptData(activity, EncryptionData(config, "card", "4111 1111")), confirm = true).getOrThrow()
        val data = DecryptionData(config, "card", sealed.initializationVector, sealed.data)
        // A cancelled prompt must fail the decryption.
        assertTrue(prompt(encryption.decryptData(activity, data), confirm = false).isFailure)
        // A confirmed prompt must return the original text.
        assertEquals("4111 1111", prompt(encryption.decryptData(activity, data), confirm = true).getOrThrow())
    }

    /** Runs [pending] from the main thread, as the screens do, and answers its prompt. */
    private fun <T> prompt(pending: AXSPendingResult<T>, confirm: Boolean): Result<T> {
        var result: Result<T>? = null
        // Launched on the main dispatcher, so the SDK asks for the prompt from the main thread.
        CoroutineScope(Dispatchers.Main).launch { result = pending.execute() }
        // Waits up to 100 turns of 20 ms for the SDK to reach authenticate.
        repeat(100) { if (Prompt.session == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Clears the session as it is taken, so the next call waits for a new prompt.
        val (crypto, executor, callback) = Prompt.session!!.also { Prompt.session = null }
        // Answers through the executor the SDK supplied, as the platform does.
        executor.execute {
            if (!confirm) callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
            else callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto), ClassParameter.from(Int::class.javaPrimitiveType, 0)))
        }
        // Waits up to 100 more turns for the launched coroutine to store its result.
        repeat(100) { if (result == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        return result!!
    }

    /** The platform's prompt as Robolectric runs it, keeping the crypto object for the result as the platform does. */
    @Implements(BiometricPrompt::class)
    class Prompt {
        @Implementation
        protected fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
            // Stores this crypto object, executor and callback for prompt to pick up.
            session = Triple(crypto, executor, callback)
        }

        companion object {
            /**
             * Static and shared by every call, set by authenticate and cleared by prompt.
             */
            var session: Triple<BiometricPrompt.CryptoObject, Executor, BiometricPrompt.AuthenticationCallback>? = null
        }
    }

    /**
     * Collects the texts of Compose roots only, through their unmerged semantics tree. A plain
     * view such as a TextView adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gathers a node's own texts first, then those of its children in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
