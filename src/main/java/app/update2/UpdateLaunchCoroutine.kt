package app.update2

import androidx.activity.result.ActivityResultLauncher as c_2
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Starts the update flow at most once per info object, since Play marks it as launched. In every case
 * where nothing launches, the flow is reported closed so the UI never waits forever.
 */
suspend fun updateLaunchCoroutine(viewModel: UpdateViewModel, launcher: c_2<IntentSenderRequest>?) {
    val updateInfo = viewModel.getAppUpdateInfoUseCase.invoke()
    var launchedUpdateFlow = false
    if (updateInfo != null) {
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        if (launcher != null) {
            // Play keeps a launched mark on the info: a repeated StartUpdate does not open a second
            // flow for the same info, and an info without an intent for these options opens none.
            launchedUpdateFlow = viewModel.appUpdateManager.startUpdateFlowForResult(updateInfo, launcher, options)
        }
    }
    if ((updateInfo == null) || (!launchedUpdateFlow)) {
        viewModel.onUpdateFlowClosed()
    }

}
