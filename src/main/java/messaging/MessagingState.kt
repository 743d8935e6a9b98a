package messaging

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Whether this device receives cloud messages: Firebase Messaging's auto-init flag, which Firebase
 * keeps across starts. Off also drops the device's token, so no message reaches it; on makes
 * Firebase fetch a new one. Without a Firebase app (none configured) messaging counts as off.
 */
object MessagingState {

    private fun messaging(): FirebaseMessaging? = runCatching { FirebaseMessaging.getInstance() }.getOrNull()

    val isEnabled: Boolean
        get() = messaging()?.isAutoInitEnabled ?: false

    /** Turns messaging on or off; returns false when there is no Firebase app to do it with. */
    fun setEnabled(enabled: Boolean): Boolean {
        val messaging = messaging() ?: return false
        messaging.isAutoInitEnabled = enabled
        if (!enabled) messaging.deleteToken()
        return true
    }

    /** The device's current messaging token; null while messaging is off or when it can't be had. */
    suspend fun token(): String? {
        val messaging = messaging() ?: return null
        if (!messaging.isAutoInitEnabled) return null
        return suspendCancellableCoroutine { continuation ->
            messaging.token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
    }
}
