package silentsync

import appupdate.ContentUpdater
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.ErrorReporter

/**
 * Silent pushes: a data message carrying [SYNC_KEY] asks the app to sync its content now, without
 * showing anything. The sync runs in the background; a failure is logged.
 */
class SilentSyncManager(private val updater: ContentUpdater) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun isSilentSync(message: RemoteMessage): Boolean = message.data.containsKey(SYNC_KEY)

    fun runSync() {
        scope.launch {
            try {
                updater()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.log(e, "Silent sync")
            }
        }
    }

    companion object {
        /** The data key of a silent sync push (a plain name: the code names none). */
        const val SYNC_KEY = "silentSync"
    }
}
