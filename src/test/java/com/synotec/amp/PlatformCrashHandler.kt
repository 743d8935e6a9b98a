package com.synotec.amp

import org.junit.runner.notification.RunListener

/**
 * The platform's default handler of uncaught exceptions, which Android sets in each app process before the app starts
 * (Android's ends the app's process). Crashlytics' handler records a crash and then hands it on to the default one; with
 * none, it ends the process itself, here the test JVM with every test after it. This one prints the crash. Surefire
 * makes it (the listener property in build/app/pom.xml) before the first test.
 */
class PlatformCrashHandler : RunListener() {
    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("crash on thread ${thread.name}:"); e.printStackTrace() }
    }
}
