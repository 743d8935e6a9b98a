package usecase

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Asks Google Play for the app's update info. The update dialog calls it before checking and
 * again before launching the update flow.
 */
class GetAppUpdateInfoUseCase(val appUpdateManager: AppUpdateManager) {

    /** The update info, or null when Play could not be asked (no Play Store, no network). */
    suspend operator fun invoke(): AppUpdateInfo? =
        try {
            appUpdateManager.appUpdateInfo.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Could not get app update info")
            null
        }
}
