/*
 * Runs a WorkManager job that links the current profile's identity through AuthManager and records
 * the time of success. The scheduler hands BaseScheduler only the worker class, and the worker
 * resolves its collaborators lazily from Koin. In performIdentityCall it needs a profile, then a
 * call, then a response, in that order, each depending on the previous. A response with data
 * stamps CacheManager with the current time from TimeProvider.
 */
package com.belrelia.sdk.auth.sync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.identity.schedulers.BaseScheduler
import com.belrelia.sdk.time.TimeProvider
import org.koin.core.component.inject

internal class LinkIdentityScheduler(workManager: WorkManager) :
    BaseScheduler<LinkIdentityScheduler.LinkIdentityWorker>(workManager) {

    override val clazz: Class<LinkIdentityWorker> = LinkIdentityWorker::class.java

    class LinkIdentityWorker(context: Context, workerParams: WorkerParameters) :
        BaseScheduler.IdentityWorker(context, workerParams) {
        private val profileManager: ProfileManager by inject()
        private val authManager: AuthManager by inject()
        private val cacheManager: CacheManager by inject()
        private val timeProvider: TimeProvider by inject()

        override suspend fun performIdentityCall(): ListenableWorker.Result {
            // Each missing prerequisite returns Failure rather than Retry, so WorkManager does not
            // rerun the job for it.
            val profile = profileManager.profile ?: return ListenableWorker.Result.Failure()
            val call = authManager.linkIdentity(profile.id) ?: return ListenableWorker.Result.Failure()
            val response = call.execute() ?: return ListenableWorker.Result.Failure()

            // A response without data is treated as a transient error and retried
            return if (response.data != null) {
                cacheManager.lastIdentityLinkedTimestamp = timeProvider.currentTimeInMillis
                ListenableWorker.Result.Success()
            } else {
                ListenableWorker.Result.Retry()
            }
        }
    }
}
