package com.synotec.amp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di2.ServiceLocator
import axs.AxsManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSUserProfile
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ticketing stub on 127.0.0.1:8390 over a data folder the test fills, and the signed-in user
 * of the tickets tests: the app's tokens stored as its e-mail code verification leaves them, and
 * the SDK's profile stored as the SDK's sign-in leaves it.
 */
class TicketingSession {

    val data: File = Files.createTempDirectory("ticketing").toFile()
    private var stub: Process? = null

    /** Starts the stub once the port is free (other runs may hold it) and it answers. */
    fun start() {
        File(data, "client_token.txt").writeText("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.")
        // The supported countries (their legal links and feature switches) of the example data.
        File(System.getProperty("user.dir"), "../../stubs/ticketing/example/countries").copyRecursively(File(data, "countries"), overwrite = true)
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
        val log = File(data, "stub.log")
        repeat(600) {
            if (stub?.isAlive != true) {
                if (runCatching { Socket("127.0.0.1", 8390).close() }.isSuccess) { Thread.sleep(200); return@repeat }
                stub = ProcessBuilder(java, source, "--port", "8390", "--data", data.path).redirectErrorStream(true)
                    .redirectOutput(log).start()
                    .also { process -> Runtime.getRuntime().addShutdownHook(Thread { process.destroy() }) }
            }
            if (log.exists() && "ticketing stub on" in log.readText()) return
            Thread.sleep(100)
        }
        error("the ticketing stub did not start: " + log.takeIf { it.exists() }?.readText())
    }

    /**
     * The account's two orders: ORD-1 of four tickets in 30 days, ORD-2 of two tickets today (from
     * now to two hours on), in data/orders.json; with [forwardedTo] (a transfer's JSON) TK-1 and
     * TK-2 stand transferred in it.
     */
    fun writeOrders(forwardedTo: String? = null) {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        fun order(id: String, event: String, title: String, start: Long, tickets: List<String>) = """
            {"uniqueOrderId": "$id", "system": "Veritix", "region": "US", "contextId": "C-$id", "appleRegistration": false,
             "event": {"id": "$event", "title": "$title", "ticketingStatus": "BuyTickets", "url": "", "transferContiguous": false,
               "startDate": {"date": "${format.format(Date(start))}"}, "endDate": {"date": "${format.format(Date(start + 7_200_000))}"},
               "venue": {"id": "VN-1", "title": "Pier Amphitheater", "safetyIcons": []}, "artists": [], "safetyIcons": [], "media": []},
             "tickets": [${tickets.joinToString { """{"id": "$it", "status": "Available", "productId": "GA", "displaySeatLocator": false${
                 if (forwardedTo != null && it in listOf("TK-1", "TK-2")) ", \"forwardedTo\": $forwardedTo" else ""}}""" }}]}
        """
        File(data, "orders.json").writeText(
            """{"orders": [${order("ORD-1", "EV-1", "Harbour Lights Festival", now + 30L * 86_400_000, listOf("TK-1", "TK-2", "TK-3", "TK-4"))},
               ${order("ORD-2", "EV-2", "Night Market Sessions", now, listOf("TK-5", "TK-6"))}]}""",
        )
    }

    /** Stops the stub, and the SDK, which the next test's app starts again for itself. */
    fun stop() {
        stub?.destroy()
        stub?.waitFor(5, TimeUnit.SECONDS)
        AXSSdk.shutdown()
    }

    /** What the stub answers to a GET of [path]. */
    fun get(path: String): String =
        (URL("http://127.0.0.1:8390$path").openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()

    /** Signs the user in, with the SDK started again for this test's app. */
    fun signIn() {
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        val manager = (app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager
        runBlocking { manager.saveTokens("access", "refresh") }
        // The SDK is one object for the whole test run: start it again for this test's app.
        AXSSdk.shutdown()
        manager.initialize()
        AXSSdk.get<ProfileManager>().storeUserProfile(
            AXSUserProfile(
                id = "U1", firstName = "Rita", lastName = "Moreno", email = "rita@example.test",
                token = AXSAccessToken("access", "refresh", System.currentTimeMillis()),
            ),
        )
    }

    companion object {
        /**
         * Lets the app work: the main looper's clock moves on (frames, animations) while its calls
         * run, and each round lays the windows' Compose roots out, as a frame would: a pager's or
         * lazy list's items are only composed when the screen is laid out.
         */
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun settle(times: Int = 30) = repeat(times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            WindowInspector.getGlobalWindowViews().filter { it.isAttachedToWindow }.flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
            Thread.sleep(50)
        }

        fun nodes(activity: Activity): List<SemanticsNode> =
            roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

        fun texts(activity: Activity): List<String> =
            nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

        /**
         * Clicks the clickable node holding [text], or the nearest clickable one around it; of
         * several, the last composed (a modal's over the screen's).
         */
        fun click(activity: Activity, text: String) {
            val node = nodes(activity).lastOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            } ?: error("no node shows \"$text\"")
            var clickable: SemanticsNode? = node
            while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
            checkNotNull(clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
            settle()
        }

        /** Types [value] into the text field labelled [label]. */
        fun type(activity: Activity, label: String, value: String) {
            val field = nodes(activity).firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.SetText) != null &&
                    (listOf(n) + all(n)).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            } ?: error("no text field \"$label\"")
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            settle()
        }

        private fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    }
}
