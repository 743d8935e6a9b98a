package com.synotec.amp

import android.app.Application
import app.di2.ServiceLocator
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [AmpApplication]: it builds the app's singleton component
 * ([ServiceLocator]) and injects the application's fields at the start of onCreate.
 */
abstract class Hilt_AmpApplication : Application(), GeneratedComponentManagerHolder {

    private var injected = false

    private val componentManager = ApplicationComponentManager { ServiceLocator(this) }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        hiltInternalInject()
        super.onCreate()
    }

    protected fun hiltInternalInject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceLocator).injectAmpApplication(this as AmpApplication)
        }
    }
}
