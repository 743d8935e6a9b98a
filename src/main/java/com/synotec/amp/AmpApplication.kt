/*
 * Starts the app process. After Firebase setup and Hilt injection, it sets crash-report identity
 * and keys, begins a startup trace and prepares the Branch singleton. It then starts an optional
 * startup feature and launches Crashlytics and content-library setup on the IO dispatcher. It also
 * supplies the WorkManager configuration through an injected field and builds Coil's image loader.
 */
package com.synotec.amp

import androidx.work.Configuration.Provider as b_2
import io.branch.referral.Branch
import app.presents.AppInfo
import appscope.applicationScope
import dispatch.DispatcherProvider as k_2
import crashlytics.CrashlyticsHelper
import app.crashreport.CrashReporter
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import app.device.DeviceIdProvider
import features.startupFeature
import images.AegImageLoader as ImageLoaderFactory
import androidx.work.Configuration as a_2
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import features.FeatureLocator
import logging.ErrorReporter
import coil.ImageLoaderFactory as h_2
import coil.ImageLoader as o_2
import performance.PerformanceManager
import app.selleza.SfmcManager
import startup.EagerInitializer
import aegdata.AegData
import app.aegdata.AegDataInitializer
import app.di2.ServiceLocator
import app.setup.AegInitializer

@HiltAndroidApp(android.app.Application::class)
class AmpApplication : Hilt_AmpApplication(), b_2, h_2 {

    @Inject
    lateinit var appComponent: SfmcManager

    @Inject
    lateinit var crashlyticsHelper: CrashlyticsHelper

    @Inject
    override lateinit var workManagerConfiguration: a_2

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

    /** Starts the content library (AegInitializer runs it at start). */
    val aegDataInitializer: AegDataInitializer by lazy {
        // Resolved on first access; the lambda reads the content data from the Hilt component cast
        // to ServiceLocator, so a component without that interface throws ClassCastException when
        // the lambda runs.
        AegDataInitializer { (generatedComponent() as ServiceLocator).aegData.get() as AegData }
    }

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        // Hilt injects the lateinit fields in this call, so none of them may be read above it;
        // Firebase is set up first so it is ready during injection.
        super.onCreate()

        CrashReporter.setUserId(deviceIdProvider.deviceId)

        performanceManager.startTrace("app_start_to_navigation", "app_start_to_navigation")

        ErrorReporter.log("Crashlytics collection enabled: ${AppInfo.crashlyticsCollectionEnabled}")
        CrashReporter.setCollectionEnabled(AppInfo.crashlyticsCollectionEnabled)
        CrashReporter.setCustomKey("domainId", AppInfo.domainId.toString())
        CrashReporter.setCustomKey("mvpVersion", AppInfo.mvpVersion)

        // One-time initialization of the SDK singleton; the library runs it at most once per process.
        Branch.getAutoInstance(this)

        // A null startup feature means nothing is started.
        featureLocator.startupFeature()?.start()

        // Runs concurrently with the content setup below, and the two launches have no set order.
        applicationScope.launch(dispatchersProvider.io) {
            crashlyticsHelper.initialize()
        }

        // The content library and the marketing push start off the main thread.
        applicationScope.launch(dispatchersProvider.io) {
            AegInitializer(this@AmpApplication).run()
        }

        val metrics = resources.displayMetrics
        // For example, 1080 by 2400 pixels gives the key value "1080 x 2400".
        CrashReporter.setCustomKey("screen_dimension", "${metrics.widthPixels} x ${metrics.heightPixels}")
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated processes, so on devices the scope is not
        // cancelled here.
        applicationScope.cancel()
    }

    override fun newImageLoader(): o_2 {
        // Coil calls this when it needs its app-wide loader, and each call builds a new one from
        // the factory.
        return imageLoaderFactory.createImageLoader()
    }
}
