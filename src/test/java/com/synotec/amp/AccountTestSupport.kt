package com.synotec.amp

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di2.ServiceLocator
import axs.AxsManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSRegionData
import java.io.Closeable
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/**
 * The account tests' session: the ticketing stub serving a copy of
 * stubs/ticketing/example (so what the app changes stays out of the tree) with the account's three
 * orders, the SDK started, and the example's account robin@example.com signed in.
 */
class AccountSession : Closeable {

    val data: File = Files.createTempDirectory("ticketing").toFile()
    private val log = File(data, "stub.log")
    private var stub: Process? = null

    init {
        val example = File(System.getProperty("user.dir"), "../../stubs/ticketing/example").canonicalFile
        example.copyRecursively(data, overwrite = true)
        File(data, "orders.json").writeText(
            """{"orders": [${order("A-1001", "Riverside Jazz Night", "2026-06-14T20:00:00Z", "Red Rock Hall", 7001)},
               ${order("A-1002", "Summer Rock Festival", "2026-08-02T18:00:00Z", "Lakeside Park", 7001)},
               ${order("A-1003", "Winter Choir Concert", "2025-12-20T19:30:00Z", "St. Mark's Chapel", 7002)}]}""",
        )
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(example, "../TicketingStub.java").canonicalPath
        // Other runs on this machine may hold the SDK's stub port 8390: the stub listens on a free
        // port, and this JVM's HTTP calls reach it as their proxy (the stub reads the path only),
        // on new connections.
        val port = ServerSocket(0).use { it.localPort }
        stub = ProcessBuilder(java, source, "--port", "$port", "--data", data.path).redirectErrorStream(true)
            .redirectOutput(log).start()
        repeat(300) { if ("ticketing stub on" !in output && stub!!.isAlive) Thread.sleep(100) }
        check("ticketing stub on" in output) { "the ticketing stub did not start: $output" }
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "$port")
        System.setProperty("http.nonProxyHosts", "")
        dropSdkConnections()
    }

    /** The SDK's HTTP client keeps its connections: those made before (or to another run's stub) go. */
    private fun dropSdkConnections() {
        val client = AXSRequest::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        (client.value as OkHttpClient).connectionPool.evictAll()
    }

    /** What the stub printed so far: the requests it answered. */
    val output: String get() = if (log.exists()) log.readText() else ""

    /** Signs the example account in: the app keeps its tokens, the SDK signs in with them and loads the stub's profile. */
    fun signIn() {
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        val manager = (app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager
        manager.initialize()
        runBlocking {
            manager.saveTokens("at.5001", "rt.5001")
            AXSSdk.get<AuthManager>().signIn(AXSAccessToken("at.5001", "rt.5001", System.currentTimeMillis()), AXSLoginType.Credentials)
                .execute().getOrThrow()
        }
    }

    /**
     * Links the account's member accounts to the SDK's profile, as its sign-in would leave them:
     * the stub's flash seats answer for the example's member ids, stored with the profile.
     */
    fun linkMemberAccounts() = runBlocking {
        val users = AXSSdk.get<FlashAccountsManager>().loadFlashAccounts(mapOf(AXSRegionData.US.regionId to listOf(7001L, 7002L)))
            .execute().getOrThrow().map { it.user }
        val profiles = AXSSdk.get<ProfileManager>()
        profiles.storeUserProfile(profiles.getProfile().copy(linkedFlashUsers = users))
    }

    override fun close() {
        listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts").forEach(System::clearProperty)
        dropSdkConnections()
        stub?.destroy()
        stub?.waitFor()
    }

    private fun order(id: String, title: String, start: String, venue: String, memberId: Int) = """
        {"uniqueOrderId": "$id", "system": "Flash", "region": "US", "contextId": "C-$id", "memberId": "$memberId", "tickets": [],
         "event": {"id": "E-$id", "title": "$title", "ticketingStatus": "BuyTickets", "url": "", "transferContiguous": false,
           "startDate": {"date": "$start", "timeZone": "America/Denver"}, "endDate": {"date": "$start", "timeZone": "America/Denver"},
           "venue": {"id": "V-$id", "title": "$venue", "safetyIcons": []}, "artists": [], "safetyIcons": [], "media": []}}"""
}

/** The semantics nodes of every window the app shows (the activity's and its popups, such as menus). */
private fun windowNodes(): List<SemanticsNode> {
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    val windows = WindowManagerGlobal.getInstance()
    return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.flatMap(::roots)
        .flatMap { subtree(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The values of the text fields shown. */
fun fieldValues(): List<String> = windowNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

/** The texts and content descriptions of [node] and the nodes under it. */
private fun labels(node: SemanticsNode): List<String> = subtree(node).flatMap { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}

/** The clickable elements of every window: [label] names them by text, content description or click label. */
private fun clickables(label: String): List<SemanticsNode> = windowNodes().filter { SemanticsActions.OnClick in it.config }.let { all ->
    all.filter { it.config[SemanticsActions.OnClick].label == label }.ifEmpty { all.filter { label in labels(it) } }
}

/**
 * Taps the first enabled element, in any window, that [label] names (see [clickables]), or, with
 * an empty [label], the first button that shows no text (an icon button).
 */
fun tapAnywhere(label: String) {
    val enabled = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Disabled) == null }
    val node = if (label.isEmpty()) {
        windowNodes().first { SemanticsActions.OnClick in it.config && enabled(it) && it.config.getOrNull(SemanticsProperties.Role) == Role.Button && labels(it).isEmpty() }
    } else {
        clickables(label).first(enabled)
    }
    node.config[SemanticsActions.OnClick].action!!()
    settle()
}

/** Whether the element [label] names can be used. */
fun isEnabled(label: String): Boolean = clickables(label).first().config.getOrNull(SemanticsProperties.Disabled) == null

/** Types [text] into the text field labelled [label], in any window. */
fun typeInto(label: String, text: String) {
    val field = windowNodes().first { node ->
        SemanticsActions.SetText in node.config && node.config.getOrNull(SemanticsProperties.Disabled) == null &&
            subtree(node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
    }
    field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    settle()
}

/** Ticks the checkbox or flips the switch beside the text [label]. */
fun tick(label: String) {
    val text = windowNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
    val box = generateSequence(text) { it.parent }.firstNotNullOf { ancestor ->
        subtree(ancestor).firstOrNull {
            it.config.getOrNull(SemanticsProperties.Role) in listOf(Role.Checkbox, Role.Switch) && SemanticsActions.OnClick in it.config
        }
    }
    box.config[SemanticsActions.OnClick].action!!()
    settle()
}

private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { subtree(it) }
