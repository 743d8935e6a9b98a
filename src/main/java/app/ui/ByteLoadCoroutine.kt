package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reports false through the stored callback when no bytes came back.
suspend fun byteLoadCoroutine(key: String, callbackState: MutableState<(Boolean) -> Unit>, scanState: MutableState<ByteArray?>) {
    // Decoding runs on the dispatcher Dispatchers.Default, off the calling context.
    val result = withContext(Dispatchers.Default, Base64DecodeCoroutine(key, null) as suspend CoroutineScope.() -> ByteArray?)
    // A null result reports failure and leaves scanState untouched.
    if (result == null) {
        callbackState.value(false)
        return
    }
    scanState.value = result
}
