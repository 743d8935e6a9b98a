/*
 * Extension helpers for subclasses: map transforms only the response data and keeps error, code
 * and headers; toResult turns a response, or an executed call, into a Result.
 */
package com.belrelia.sdk.managers

import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.network.AXSResponse

public open class BaseManager {

    fun <T : Any, D : Any, E : Throwable> AXSResponse<T, E>.map(
        block: (T) -> D,
    ): AXSResponse<D, E> = AXSResponse(
        data = data?.let(block),
        error = error,
        responseCode = responseCode,
        headers = headers,
    )

    /**
     * Data wins over error; with neither set, the result fails with a bare Throwable.
     */
    fun <T : Any, E : Throwable> AXSResponse<T, E>.toResult(): Result<T> =
        data?.let { Result.success(it) } ?: Result.failure(error ?: Throwable())

    suspend fun <T : Any, E : Throwable> AXSCall<T, E>.toResult(): Result<T> =
        execute().toResult()
}
