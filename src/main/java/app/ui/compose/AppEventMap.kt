package app.ui.compose

import crashguard.CrashGuard
import java.io.Serializable
import java.util.HashMap

/**
 * Groups app events by key; each value is a mutable list of events.
 * Serialized through [AppEventMapProxy].
 */
class AppEventMap : Serializable {
    @JvmField
    val eventMap: HashMap<Any?, Any?> = HashMap()

    constructor() {}
    constructor(appEventMap: HashMap<Any?, Any?>) {
        eventMap.putAll(appEventMap)
    }

    /**
     * When the guard is disabled or the proxy can't be built, null is written and reads back as
     * null.
     */
    private fun writeReplace(): Any? {
        if (CrashGuard.isDisabled(this)) {
            return null
        }
        try {
            return AppEventMapProxy(eventMap)
        } catch (e: Throwable) {
            CrashGuard.handle(this, e)
        }
        return null
    }

    /**
     * Adds the events to the list stored for [key].
     */
    fun addEvents(key: AppEventKey, appEvents: List<Any?>?) {
        // A null list throws inside the try and goes to the guard. A new key stores a copy, so
        // later additions never modify the caller's list.
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val events = appEvents!!
            if (!eventMap.containsKey(key)) {
                eventMap[key] = events.toMutableList()
            } else {
                val list = eventMap[key] as MutableList<Any?>?
                list?.addAll(events)
            }
        } catch (e: Throwable) {
            CrashGuard.handle(this, e)
        }
    }
}
