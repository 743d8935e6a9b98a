/*
 * Schedules a network-constrained periodic WorkManager job that reloads the user's order history
 * in the background. scheduleOrderHistoryUpdate checks the requested period against the 72-hour
 * default, builds the request and enqueues it under one unique name. When the job runs,
 * OrderHistoryUpdateWorker takes its managers from the SDK's Koin container. It ends as failed
 * when no profile is loaded, and otherwise reloads orders on the IO dispatcher.
 */
package com.belrelia.sdk.tickets.managers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.managers.ProfileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

internal class OrderHistoryBackgroundUpdatesManager(
  private val workManager: WorkManager,
  private val smallIntervalAllowed: Boolean,
) {

  companion object {
    val DEFAULT_UPDATE_UNIT: TimeUnit = TimeUnit.HOURS
    const val DEFAULT_UPDATE_PERIOD: Long = 72
    private const val WORK_NAME = "com.belrelia.sdk.orders.update"
  }


  /**
   * Returns true when short periods are allowed or the period is at least the default, comparing
   * both in whole minutes: 30 minutes against 4320 gives false, and 100 hours (6000) gives true.
   */
  private fun fitsIntervalRestriction(
    updatePeriod: Long,
    timeUnit: TimeUnit,
  ): Boolean {
    if (smallIntervalAllowed)
      return true

    val thresholdMinutes = DEFAULT_UPDATE_UNIT.toMinutes(DEFAULT_UPDATE_PERIOD)
    val updatePeriodMinutes = timeUnit.toMinutes(updatePeriod)

    if (updatePeriodMinutes < thresholdMinutes)
      return false

    return true
  }

  /**
   * Schedule update of order history data.
   *
   * @param updatePeriod period in which update should be invoked
   *
   * @param updateTimeUnit time unit to use for updatePeriod value
   *
   * OS will not perform update more often than 15 minutes, event if updatePeriod set to lower
   * value. Without small interval permission, periods shorter than the default one fall back
   * to the default period.
   */
  fun scheduleOrderHistoryUpdate(
    updatePeriod: Long = DEFAULT_UPDATE_PERIOD,
    updateTimeUnit: TimeUnit = DEFAULT_UPDATE_UNIT,
  ) {
    val smallIntervalRequested = fitsIntervalRestriction(updatePeriod, updateTimeUnit)

    val constraints = Constraints
      .Builder()
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .build()

    // A rejected period is not raised to the limit but replaced by the full default, so a request
    // for 30 minutes runs every 72 hours.
    val originalWorkPeriod =
      if (smallIntervalRequested) updatePeriod
      else DEFAULT_UPDATE_PERIOD

    val originalWorkTimeUnit =
      if (smallIntervalRequested) updateTimeUnit
      else DEFAULT_UPDATE_UNIT

    val updateWorkRequest = PeriodicWorkRequest.Builder(
      OrderHistoryUpdateWorker::class.java,
      originalWorkPeriod, originalWorkTimeUnit
    )
      .setConstraints(constraints)
      .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
      .build()

    // REPLACE drops any job already enqueued under WORK_NAME, so repeated calls keep a single
    // schedule with the latest period.
    workManager
      .enqueueUniquePeriodicWork(
        WORK_NAME,
        ExistingPeriodicWorkPolicy.REPLACE,
        updateWorkRequest
      )
  }

  class OrderHistoryUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
  ) : CoroutineWorker(context, workerParams), KoinComponent by AXSSdk {
    /**
     * Both managers are resolved lazily from the container AXSSdk supplies, on first access inside
     * doWork.
     */
    private val profileManager by inject<ProfileManager>()
    private val ordersManager by inject<OrdersManager>()

    override suspend fun doWork(): Result {
      // With no profile loaded there is nothing to reload, so this run reports failure without
      // calling the orders manager.
      if (profileManager.profile == null) {
        return Result.failure()
      }

      withContext(Dispatchers.IO) {
        ordersManager
          .reload()
          .execute()
      }

      return Result.success()
    }
  }
}
