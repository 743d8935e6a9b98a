/*
 * Starts the SDK's Your Events activity with no user signed in and lets the main looper run. It
 * then gathers every Text value from the Compose semantics trees in the activity's window and
 * checks for the sign-in prompt. composeRoots finds the Compose roots in the view hierarchy, and
 * texts walks each root's semantics tree.
 */
package com.synotec.amp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belrelia.sdk.tickets.integration.tickets.AXSYourEventsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J105: the tickets plugin, started with the app's SDK plugins, shows Your Events in its integration
 * activity; a signed-out user gets the sign-in gate in its place.
 */
@RunWith(AppTestRunner::class)
class YourEventsActivityTest {

    @Test
    fun yourEventsAsksASignedOutUserToSignIn() {
        val activity = Robolectric.buildActivity(AXSYourEventsActivity::class.java).setup().get()
        // Thirty rounds of idling the main looper with 50 ms sleeps, about 1.5 s in all, give work
        // running off the main thread time to post its results back.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertFalse(activity.isFinishing)
        val texts = composeRoots(activity.window.decorView).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        println("your events: $texts")
        assertTrue(texts.toString(), "Sign in to see your events" in texts)
    }

    /**
     * Searches depth-first. A ViewRootForTest is returned without searching its children.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the unmerged tree, so each text stays on the node that set it. A node's own texts come
     * before its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
