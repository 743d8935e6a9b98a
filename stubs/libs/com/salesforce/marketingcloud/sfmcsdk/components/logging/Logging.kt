// Stand-in for the marketing push SDK's logging types (not served by the registry).
package com.salesforce.marketingcloud.sfmcsdk.components.logging

import android.util.Log

enum class LogLevel(val priority: Int) { DEBUG(Log.DEBUG), WARN(Log.WARN), ERROR(Log.ERROR) }

interface LogListener {
    fun out(level: LogLevel, tag: String, message: String, t: Throwable?)

    open class AndroidLogger : LogListener {
        override fun out(level: LogLevel, tag: String, message: String, t: Throwable?) {
            Log.println(level.priority, tag, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }
}
