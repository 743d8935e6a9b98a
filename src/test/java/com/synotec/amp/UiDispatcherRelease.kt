package com.synotec.amp

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose's main-thread dispatcher is made once per test run, but the test host empties the main
 * looper's queue between tests. A test that ends while the dispatcher's run is posted leaves it
 * marked as posted, and it never runs again: later tests' screens stop recomposing. Before each
 * test the marks are cleared and its queued tasks posted again.
 */
object UiDispatcherRelease {
    @JvmStatic
    fun release() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        val lock = AndroidUiDispatcher::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(dispatcher)
        synchronized(lock) {
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }
}
