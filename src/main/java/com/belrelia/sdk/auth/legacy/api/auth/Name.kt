/*
 * A first and last name pair; either part may be null.
 */
package com.belrelia.sdk.auth.legacy.api.auth

data class Name(
    val first: String?,
    val last: String?
)
