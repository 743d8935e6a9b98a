/*
 * Base for account responses; without data, errorMessages is null and statusCode is 0.
 */
package com.belrelia.sdk.bank.api

internal abstract class BaseAccountResponse<T : BaseAccountResponseData> {
    abstract val data: T?
    val success: Boolean = false
    val errorMessages: List<String>? get() = data?.errorMessages
    val statusCode: Int get() = data?.statusCode ?: 0
}
