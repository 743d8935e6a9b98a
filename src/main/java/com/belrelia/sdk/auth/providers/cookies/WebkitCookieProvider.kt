/*
 * Clears and sets cookies through the process-wide WebView CookieManager. Each public call passes
 * a companion helper to safeExecute. safeExecute fetches the manager and logs any failure instead
 * of rethrowing it, so callers never see an exception.
 */
package com.belrelia.sdk.auth.providers.cookies

import android.webkit.CookieManager
import android.webkit.WebStorage

import com.belrelia.sdk.utils.LogUtils

internal class WebkitCookieProvider: CookieProvider {
    companion object {
        private const val TAG = "WebkitCookieProvider"
        /**
         * Clearing also wipes WebStorage data; the null callbacks mean completion is not reported.
         */
        private fun runClearCookies(manager: CookieManager) {
            manager.removeAllCookies(null)
            manager.removeSessionCookies(null)
            WebStorage.getInstance().deleteAllData()
        }
        private fun runSetCookie(key: String?, value: String?, manager: CookieManager) {
            manager.setCookie(key, value)
        }
    }
    /**
     * A null manager trips the non-null assertion, and that error is caught and logged here too.
     */
    private fun safeExecute(block: (CookieManager) -> Unit) {
        try {
            block(CookieManager.getInstance()!!)
        } catch (e: Throwable) {
            LogUtils.fe(TAG, e)
        }
    }
    override fun clearCookies() {
        safeExecute(::runClearCookies)
    }
    override fun setCookie(key: String, value: String) {
        safeExecute { ::runSetCookie.invoke(key, value, it) }
    }
}
