package com.synotec.amp

import java.lang.reflect.Method
import java.net.URL
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts the app as the platform does: the manifest's content providers (androidx.startup's
 * initializers) are installed before Application.onCreate runs. The native graphics' system fonts
 * are looked up as the resource folder "fonts/", which the app's own package `fonts` hides; while
 * the environment is set up, that lookup is sent to the folder that holds the fonts. Compose's main
 * dispatcher, left stuck by an earlier test, is released ([UiDispatcherRelease]).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // tickets: with "start.ticketing", the start command's ticketing stub answers from the app's start on, as the
        // service does (the SDK's start loads its feature switches); AppStartTest finds it among this process's children.
        if (method.name == "startShowsTheSplashThenTheNoDataHandling") System.getProperty("start.ticketing")?.takeIf { it.isNotBlank() }?.let { data ->
            val source = java.io.File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
            ProcessBuilder(java.io.File(System.getProperty("java.home"), "bin/java").path, source, "--port", "8390", "--port", "80", "--data", java.io.File(data).absolutePath).inheritIO().start()
            repeat(200) { if (runCatching { java.net.Socket("127.0.0.1", 8390).close() }.isFailure) Thread.sleep(100) }
        }
        val thread = Thread.currentThread()
        val loader = thread.contextClassLoader
        thread.contextClassLoader = SystemFontsFirst(loader)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } finally {
            thread.contextClassLoader = loader
        }
        sandbox.bootstrappedClass<Any>(UiDispatcherRelease::class.java).getMethod("release").invoke(null)
    }

    private class SystemFontsFirst(parent: ClassLoader) : ClassLoader(parent) {
        override fun getResource(name: String): URL? =
            if (name == "fonts/") parent.getResource("fonts/fonts.xml")?.let { URL(it, ".") } else super.getResource(name)
    }
}
