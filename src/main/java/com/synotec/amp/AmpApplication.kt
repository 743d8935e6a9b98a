package com.synotec.amp

import Y2.b_2
import Ze.n_2
import android.app.Application
import app.presents.AppInfo
import appscope.applicationScope
import bd.k_2
import crashlytics.CrashlyticsHelper
import app.crashreport.CrashReporter
import dagger.hilt.android.HiltAndroidApp
import deviceid.DeviceIdProvider
import features.startupFeature
import imageloading.ImageLoaderFactory
import j2.a_2
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import features.FeatureLocator
import logging.ErrorReporter
import m3.h_2
import m3.o_2
import app.ui.compose.i_2
import performance.PerformanceManager
import app.selleza.SfmcManager
import startup.EagerInitializer

/**
 * Application entry point. Hilt injects the lateinit fields during super.onCreate(), so none of
 * them may be read before that call.
 */
@HiltAndroidApp
class AmpApplication : Application(), b_2, h_2 {

    @Inject
    lateinit var appComponent: SfmcManager

    @Inject
    lateinit var crashlyticsHelper: CrashlyticsHelper

    @Inject
    lateinit var workManagerConfiguration: a_2

    @Inject
    lateinit var deviceIdProvider: DeviceIdProvider

    @Inject
    lateinit var eagerInitializer: EagerInitializer

    @Inject
    lateinit var featureLocator: FeatureLocator

    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory

    @Inject
    lateinit var dispatchersProvider: k_2

    @Inject
    lateinit var performanceManager: PerformanceManager

    override fun onCreate() {
        // Runs before super.onCreate(), so it cannot use any injected field.
        Oc.g_2.f(this)
        super.onCreate()

        // Tags crash reports with the device id before anything below can crash.
        CrashReporter.setUserId(deviceIdProvider.deviceId)

        performanceManager.startTrace("app_start_to_navigation", "app_start_to_navigation")

        ErrorReporter.log("Crashlytics collection enabled: ${AppInfo.crashlyticsCollectionEnabled}")
        // Applies the collection flag from AppInfo, so AppInfo must already be filled by the app
        // initializer.
        CrashReporter.setCollectionEnabled(AppInfo.crashlyticsCollectionEnabled)
        CrashReporter.setCustomKey("domainId", AppInfo.domainId.toString())
        CrashReporter.setCustomKey("mvpVersion", AppInfo.mvpVersion)

        // One-time initialization of the SDK singleton.
        synchronized(Ze.f_2::class.java) {
            // The null check under the class lock makes this block run at most once per process,
            // even if onCreate is reached twice.
            if (Ze.f_2.q == null) {
                if (i_2.y(this)) {
                    n_2.a = Ze.m.DEBUG
                    n_2.b = true
                    n_2.c(Ze.f_2.n)
                }
                val deferInit = i_2.w(this)
                n_2.f("deferInitForPluginRuntime $deferInit")
                Ze.f_2.r = deferInit
                // The deferral flag is copied into p only when true, so an earlier true value is
                // never reset to false here.
                if (deferInit) {
                    Ze.f_2.p = deferInit
                }
                i_2.S(this)
                i_2.U(this)
                i_2.T(this)
                i_2.i = i_2.s(this)
                // q is assigned last; a failure in the earlier calls leaves it null, so the next
                // attempt repeats the whole block.
                Ze.f_2.q = Ze.f_2.i(this, i_2.O(this))
                lg.g_2.A(Ze.f_2.q, this)
            }
        }

        featureLocator.startupFeature()?.start()

        // Crashlytics setup runs off the main thread on the IO dispatcher so startup does not wait
        // for it.
        applicationScope.launch(dispatchersProvider.io) {
            crashlyticsHelper.initialize()
        }

        val metrics = resources.displayMetrics
        CrashReporter.setCustomKey("screen_dimension", "${metrics.widthPixels} x ${metrics.heightPixels}")
    }

    override fun onTerminate() {
        super.onTerminate()
        // The shared scope is cancelled after the superclass finishes. Android normally never
        // calls onTerminate on devices, so this is not a reliable shutdown hook.
        applicationScope.cancel()
    }

    /**
     * Every call builds a new loader through the factory; nothing here caches it.
     */
    override fun a(): o_2 {
        return imageLoaderFactory.createImageLoader()
    }
}
