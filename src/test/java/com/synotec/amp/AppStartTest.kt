package com.synotec.amp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data2.ContentHost
import com.synotec.source.MainActivity
import java.io.File
import java.nio.file.Files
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
 * The start command and its test: starts the app (AmpApplication, then MainActivity) against the
 * content stub serving the folder in system property "start.content" (an empty folder when unset),
 * runs start-up until it settles, prints the texts the screen shows and saves a PNG of it
 * (system property "start.png", default build/app/target/start.png).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startShowsWhatStartUpLeadsTo() {
        val folder = System.getProperty("start.content")?.takeIf { it.isNotBlank() }?.let(::File)
            ?: Files.createTempDirectory("content").toFile()
        ContentStub(folder).use { stub ->
            ContentHost.baseUrlOverride = stub.baseUrl
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            val root = activity.window.decorView
            val texts = texts(root) + listOfNotNull(
                ShadowToast.getTextOfLatestToast()?.let { "toast: $it" },
                ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).joinToString(" | ", "dialog: ") },
            )
            texts.forEach(::println)
            save(root, File(System.getProperty("start.png") ?: "target/start.png"))
            assertTrue("the screen shows something", texts.isNotEmpty())
        }
    }

    private fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${file.absolutePath}")
    }
}
