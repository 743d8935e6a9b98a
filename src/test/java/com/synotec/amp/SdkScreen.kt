package com.synotec.amp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.Closeable
import java.io.File
import java.net.Socket
import org.robolectric.Shadows.shadowOf

/** The ticketing stub serving [data] on 127.0.0.1:8390, where the SDK's hosts point; its output goes to [log]. */
class TicketingStubProcess(private val data: File) : Closeable {
    private val log = File(data, "stub.log")
    private val process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path,
        File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath,
        "--port", "8390", "--data", data.path,
    ).redirectErrorStream(true).redirectOutput(log).start()

    init {
        repeat(200) { if (process.isAlive && runCatching { Socket("127.0.0.1", 8390).close() }.isFailure) Thread.sleep(100) }
        check(process.isAlive) { "the ticketing stub did not start (port 8390 taken?): ${log.readText()}" }
    }

    /** What the stub printed so far (requests, issued codes). */
    val output: String get() = log.readText()

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}

/** The Compose screen an activity shows, read and worked through its semantics as a user would. */
class SdkScreen(private val activity: Activity) {

    private fun nodes(): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The texts shown. */
    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Types [text] into the [index]-th text field. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun type(index: Int, text: String) {
        val field = nodes().filter { SemanticsActions.SetText in it.config }[index]
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
        // Robolectric runs no frame while the looper's clock stands: the field is laid out as a frame
        // would, else a later focus on it reads the layout of its old text (J82: offset out of bounds).
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    }

    /** Taps the element with the test tag [tag], else the one showing [tag] as its text. */
    fun tap(tag: String) {
        val node = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag && clickable(it) != null }
            ?: nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tag } && clickable(node) != null }
        clickable(node)!!.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /**
     * Runs the main looper's due tasks while the SDK's calls reach the stub and come back, about
     * two seconds: shorter than the app's [com.synotec.amp.settle], so that a message the screen
     * shows for a few seconds is still there when read.
     */
    private fun settle() = repeat(40) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) { if (!looper.isIdle) looper.runOneTask() }
        Thread.sleep(50)
    }

    /** Whether the element with the test tag [tag] can be used. */
    fun enabled(tag: String): Boolean =
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.let { clickable(it) }
            ?.config?.getOrNull(SemanticsProperties.Disabled) == null

    private fun clickable(node: SemanticsNode): SemanticsNode? =
        generateSequence(node) { it.parent }.take(3).firstOrNull { SemanticsActions.OnClick in it.config }
            ?: all(node).firstOrNull { SemanticsActions.OnClick in it.config }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
