package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext

// Reports false through the stored callback when no bytes came back.
suspend fun byteLoadCoroutine(key: String, callbackState: MutableState<(Boolean) -> Unit>, scanState: MutableState<ByteArray?>) {
    // Decoding runs on the dispatcher from Uh.O_2.a, off the calling context.
    val result = withContext(Uh.O_2.a, Base64DecodeCoroutine(key, null))
    // A null result reports failure and leaves scanState untouched.
    if (result == null) {
        callbackState.value(false)
        return
    }
    scanState.value = result
}
