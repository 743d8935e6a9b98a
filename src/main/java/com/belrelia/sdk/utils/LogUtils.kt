package com.belrelia.sdk.utils

import android.util.Log

/**
 * The SDK's log calls: `f*` variants log a failure with its throwable.
 */
object LogUtils {
    /** Logs [throwable] as an error under [tag]. */
    @JvmStatic
    fun fe(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message ?: throwable.javaClass.simpleName, throwable)
    }
}
