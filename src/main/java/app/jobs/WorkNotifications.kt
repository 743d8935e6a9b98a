package app.jobs

import android.app.job.JobScheduler
import android.content.Context
import androidx.annotation.RequiresApi

/**
 * The job scheduler WorkManager's own jobs run under: on API 34 and above WorkManager keeps them in
 * their own namespace, so cancelling through this scheduler reaches WorkManager's jobs only.
 */
object WorkNotifications {
    private const val WORKMANAGER_NAMESPACE = "androidx.work.systemjobscheduler"

    @RequiresApi(34)
    fun schedulerFor(context: Context): JobScheduler =
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).forNamespace(WORKMANAGER_NAMESPACE)
}
