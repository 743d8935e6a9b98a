package app.update2

import com.google.android.play.core.appupdate.AppUpdateInfo

/** Keeps the update info of the last successful check for the update flow that may follow. */
class UpdateInfoStore {
    var lastUpdateInfo: AppUpdateInfo? = null
        private set

    fun saveUpdateInfo(info: AppUpdateInfo) {
        lastUpdateInfo = info
    }
}
