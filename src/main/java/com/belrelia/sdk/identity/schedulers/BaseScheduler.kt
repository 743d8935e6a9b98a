/*
 * Schedules a one-time background identity job that runs only while the device has a network
 * connection and retries with linear backoff. Subclasses supply the worker class through clazz.
 * The worker base class caps attempts before delegating to performIdentityCall, whose Result
 * decides between success, retry and failure.
 */
package com.belrelia.sdk.identity.schedulers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.belrelia.sdk.AXSSdk
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

internal abstract class BaseScheduler<T: CoroutineWorker>(
    private val workManager: WorkManager
) {
    fun schedule() {
        // This is WorkManager's minimum backoff, so under LINEAR policy retries wait 10 s, then 20
        // s, then 30 s.
        val backoffDelay = WorkRequest.MIN_BACKOFF_MILLIS
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED,
            contentUriTriggers = emptySet(),
            requiresCharging = false,
            requiresDeviceIdle = false,
            requiresBatteryNotLow = false,
            requiresStorageNotLow = false,
            contentTriggerMaxDelayMillis = -1,
            contentTriggerUpdateDelayMillis = -1
        )
        val workRequest = OneTimeWorkRequest.Builder(clazz)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, backoffDelay, TimeUnit.MILLISECONDS)
            .build()
        // Plain enqueue rather than unique work, so each schedule() call adds its own independent
        // request.
        workManager.enqueue(workRequest)
    }

    abstract val clazz: Class<T>

    /**
     * Koin lookups in subclasses resolve through AXSSdk by interface delegation.
     */
    abstract class IdentityWorker(
        context: Context,
        workerParams: WorkerParameters
    ) : CoroutineWorker(context, workerParams), KoinComponent by AXSSdk {

        override suspend fun doWork(): Result {
            // runAttemptCount starts at 0, so runs 0, 1 and 2 reach performIdentityCall, and the
            // fourth run fails without calling it.
            if (runAttemptCount >= MAX_ATTEMPTS_COUNT) {
                return Result.failure()
            }

            return performIdentityCall()
        }

        abstract suspend fun performIdentityCall(): Result

        companion object {
            private const val MAX_ATTEMPTS_COUNT = 3
        }
    }
}
