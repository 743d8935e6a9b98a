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
