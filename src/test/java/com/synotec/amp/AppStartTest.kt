package com.synotec.amp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.data2.ContentHost
import app.di2.ServiceLocator
import axs.AxsManager
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ContentStub

/**
 * The start command and its test (J1, J3, J9, J11): starts the app (AmpApplication, then
 * MainActivity) against the content stub serving the folder in system property "start.content"
 * (an empty folder when unset), prints what the screen shows first (the splash) and once start-up
 * has settled, and saves a PNG of each (target/start-splash.png, target/start.png).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        ContentHost.baseUrlOverride = null
    }

    @Test
    fun startShowsTheSplashThenTheNoDataHandling() {
        val given = System.getProperty("start.content")?.takeIf { it.isNotBlank() }?.let(::File)
        val folder = given ?: Files.createTempDirectory("content").toFile()
        // A given folder is served on port 8391, which its content's file URLs can name.
        ContentStub(folder, if (given != null) 8391 else 0).use { stub ->
            ContentHost.baseUrlOverride = stub.baseUrl
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val first = report("first screen", activity)
            save(activity.window.decorView, "start-splash.png")
            settle()
            val settled = report("after start-up", activity)
            save(activity.window.decorView, "start.png")
            if (System.getProperty("start.content").isNullOrBlank()) {
                assertEquals("SplashFragment", first)
                assertEquals(activity.getString(2132084313), ShadowToast.getTextOfLatestToast())
                assertTrue("no content ends the activity", activity.isFinishing)
            }
            println("settled on $settled; ticketing SDK started: ${AXSSdk.isInitialized}")
            System.getProperty("start.ticketing")?.takeIf { it.isNotBlank() }?.let { ticketing(File(it)) }
        }
    }

    @Test
    fun startWithContentOpensTheRootTileMenu() {
        val folder = Files.createTempDirectory("content").toFile()
        ContentStub(folder).use { stub ->
            File(folder, "content.json").writeText(
                """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${item(1, "menu", "Festival")},
                ${item(2, "page", "Line-up")},${item(3, "page", "Map")}],"itemRelationships":[{"id":1,"childId":1},
                {"id":2,"childId":2,"parentId":1,"rank":0},{"id":3,"childId":3,"parentId":1,"rank":1}]}""",
            )
            ContentHost.baseUrlOverride = stub.baseUrl
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            assertEquals("TileMenuFragment", report("content synced", activity))
            assertTrue(texts(activity.window.decorView).containsAll(listOf("Line-up", "Map")))
        }
    }

    private fun item(id: Int, type: String, name: String) =
        """{"id":$id,"imageFileName":"","imageFolderName":"","imageId":0,"imageUrl":"","itemType":"$type","name":"$name","revision":1,"unpublished":false,"content":""}"""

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
    private fun ticketing(data: File) {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
        val stub = ProcessBuilder(java, source, "--port", "8390", "--data", data.absolutePath).inheritIO().start()
        try {
            repeat(200) { if (runCatching { Socket("127.0.0.1", 8390).close() }.isFailure) Thread.sleep(100) }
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

    /** Prints the nav host's screen, the texts it shows, a toast and a dialog; gives the screen's name. */
    private fun report(stage: String, activity: FragmentActivity): String {
        val host = activity.supportFragmentManager.fragments.firstOrNull()
        val screen = host?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName ?: "none"
        println("$stage: screen $screen${if (activity.isFinishing) " (activity finishing)" else ""}")
        texts(activity.window.decorView).forEach { println("  text: $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            texts(dialog).forEach { println("  dialog: $it") }
        }
        return screen
    }

    private fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", name).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screen saved to $file")
    }
}
