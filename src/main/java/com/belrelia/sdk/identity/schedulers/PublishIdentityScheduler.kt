/*
 * Schedules a worker that posts the current identity through IdentityManager and asks for a retry
 * on any unsuccessful result, under the base class's backoff and attempt cap.
 */
package com.belrelia.sdk.identity.schedulers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.belrelia.sdk.identity.managers.IdentityManager
import org.koin.core.component.inject

internal class PublishIdentityScheduler(
    workManager: WorkManager
) : BaseScheduler<PublishIdentityScheduler.PublishIdentityWorker>(workManager) {

    override val clazz: Class<PublishIdentityWorker> = PublishIdentityWorker::class.java

    class PublishIdentityWorker(
        context: Context,
        workerParams: WorkerParameters
    ) : BaseScheduler.IdentityWorker(context, workerParams) {

        /**
         * Resolved lazily from the SDK's Koin container on first use.
         */
        private val identityManager: IdentityManager by inject()

        override suspend fun performIdentityCall(): Result {
            val result = identityManager.postCurrentIdentity().execute()

            // Failure is never returned here; only the base attempt cap ends retries.
            return if (result.isSuccess) Result.success() else Result.retry()
        }
    }
}
