/*
 * Base for androidx.startup initializers: create delegates to initialize, which by default plants
 * a crash-reporting Timber tree only when logging is enabled.
 */
package com.synotec.source.feature.startup

import android.content.Context
import androidx.startup.Initializer
import config.AppConfig
import app.crashreport.CrashReportingTree
import timber.log.Timber

abstract class BaseAppInitializer : Initializer<Unit> {
    override fun create(context: Context): Unit = initialize(context)

    open fun initialize(context: Context) {
        if (AppConfig.loggingEnabled) {
            Timber.plant(CrashReportingTree())
        }
    }
}
