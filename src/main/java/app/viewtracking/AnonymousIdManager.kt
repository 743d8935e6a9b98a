/*
 * Supplies a process-wide anonymous id, created as a random UUID string on the first request and
 * reused afterwards.
 */
package app.viewtracking

import Fa.a_2
import android.hardware.SensorManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import app.viewtracking.j_2
import app.viewtracking.k_2

object AnonymousIdManager {
    private val wasStarted = AtomicBoolean(false)
    private val shouldCollect = AtomicBoolean(true)

    private var anonymousId: String? = null
    private var sensorObserver: j_2? = null
    private var sensorManager: SensorManager? = null

    @Volatile
    private var isInitialized = false
    private val lock = k_2()

    /**
     * Returns null when a_2.b reports true for this class, or when a throwable is caught and
     * handed to a_2.a.
     */
    fun getAnonymousId(): String? {
        if (a_2.b(AnonymousIdManager::class.java)) {
            return null
        }

        try {
            // The lock makes concurrent first calls agree, so only one of them creates the id and
            // every caller gets the same string.
            synchronized(lock) {
                if (anonymousId == null) {
                    anonymousId = UUID.randomUUID().toString()
                }
                return anonymousId
            }
        } catch (e: Throwable) {
            a_2.a(AnonymousIdManager::class.java, e)
            return null
        }
    }
}
