/*
 * An update event that carries the launcher used to start an IntentSenderRequest flow.
 */
package app.update

data class StartUpdate(val launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>) : UpdateEvent
