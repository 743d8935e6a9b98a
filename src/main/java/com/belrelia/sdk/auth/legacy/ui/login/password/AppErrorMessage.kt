package com.belrelia.sdk.auth.legacy.ui.login.password

import com.belrelia.sdk.network.AXSApiError

/**
 * An error of a call, as the screen shows it: whether the network or the server failed, and the
 * server's message when it sent one.
 */
data class AppErrorMessage(
    val type: ErrorType,
    val message: String?,
) {
    enum class ErrorType {
        Network,
        Backend,
    }

    companion object {
        fun from(error: Throwable): AppErrorMessage =
            if (error is AXSApiError && error.isNetworkError) {
                AppErrorMessage(ErrorType.Network, error.message)
            } else {
                AppErrorMessage(ErrorType.Backend, error.message)
            }
    }
}
