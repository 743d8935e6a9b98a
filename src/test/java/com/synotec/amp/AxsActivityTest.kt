package com.synotec.amp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.di2.ServiceLocator
import axs.AxsManager
import com.belrelia.sdk.account.integration.AXSGarvaRaActivity
import com.synotec.source.axs.AxsActivity
import java.io.File
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J72/J73: the app's AxsActivity opens the SDK's fan account page (AXSGarvaRaActivity, an SDK
 * integration activity over its web page screen) for a logged-in user, once the SDK holds a client
 * token from the ticketing stub; the page's WebView loads the account URL on the stub's host.
 */
@RunWith(AppTestRunner::class)
class AxsActivityTest {

    private val data: File = Files.createTempDirectory("ticketing").toFile()
    private var stub: Process? = null

    @After
    fun tearDown() {
        stub?.destroy()
    }

    @Test
    fun axsActivityOpensTheFanAccountPage() {
        File(data, "client_token.txt").writeText("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
        stub = ProcessBuilder(java, source, "--port", "8390", "--data", data.path).redirectErrorStream(true)
            .redirectOutput(File(data, "stub.log")).start()
        repeat(200) { if (runCatching { Socket("127.0.0.1", 8390).close() }.isFailure) Thread.sleep(100) }
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        val manager = (app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager

        // Not logged in: the activity closes without opening anything.
        val signedOut = Robolectric.buildActivity(AxsActivity::class.java).setup().get()
        settle()
        assertTrue(signedOut.isFinishing)
        assertNull(shadowOf(signedOut).nextStartedActivity)

        // The e-mail code verification stores the user's tokens (sign-in itself is not rebuilt).
        runBlocking { manager.saveTokens("access", "refresh") }
        val activity = Robolectric.buildActivity(AxsActivity::class.java).setup().get()
        settle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AXSGarvaRaActivity::class.java.name, intent.component!!.className)
        assertTrue("it stays for the account page's result", !activity.isFinishing)

        val page = Robolectric.buildActivity(AXSGarvaRaActivity::class.java, intent).setup().get()
        settle()
        val webView = find(page.window.decorView)
        assertNotNull("the fan account page shows a WebView", webView)
        val url = shadowOf(webView).lastLoadedUrl
        println("fan account page: $url")
        assertTrue(url, url.startsWith("http://127.0.0.1:8390/") && "/account" in url)
    }

    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
