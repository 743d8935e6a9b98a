package com.synotec.amp

import android.app.AppComponentFactory
import android.app.Application
import java.io.File
import java.util.AbstractMap.SimpleEntry
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider

/**
 * The start command's second start: with "start.keep" naming a folder, a run ends by keeping the
 * app's data folder (preferences, databases, files; not its cache) there ([keep]), and the next run
 * with it puts that data back before the app is created, as a restarted app finds its data.
 * Robolectric creates the app through the platform's AppComponentFactory; this shadow puts the data
 * back, then creates the app as the platform's factory does. [KeptDataShadows] registers it
 * (META-INF/services).
 */
@Implements(AppComponentFactory::class)
class KeptData {

    @Implementation
    fun instantiateApplication(loader: ClassLoader, className: String): Application {
        folder()?.takeIf { it.isDirectory }?.let { kept ->
            val dataDir = RuntimeEnvironment.getTempDirectory().basePath.toFile().listFiles().orEmpty().single { it.name.endsWith("-dataDir") }
            kept.copyRecursively(dataDir, overwrite = true)
            println("start.keep: the app's data from $kept put back")
        }
        return loader.loadClass(className).getDeclaredConstructor().newInstance() as Application
    }

    companion object {
        private fun folder() = System.getProperty("start.keep")?.takeIf { it.isNotBlank() }?.let(::File)

        /** Keeps the app's data in the "start.keep" folder, once its pending preference writes are done. */
        fun keep(app: Application) {
            val kept = folder() ?: return
            Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
            kept.deleteRecursively()
            app.dataDir.listFiles().orEmpty().filter { it.name != "cache" }.forEach { it.copyRecursively(File(kept, it.name)) }
            println("start.keep: the app's data kept in $kept")
        }
    }
}

/** Registers [KeptData] for every test; it acts only when "start.keep" is set. */
class KeptDataShadows : ShadowProvider {
    override fun reset(tracker: ClassTracker) = Unit
    override fun getProvidedPackageNames() = emptyArray<String>()
    override fun getShadows(): Collection<Map.Entry<String, String>> = listOf(SimpleEntry("android.app.AppComponentFactory", KeptData::class.java.name))
}
