/*
 * Request body for a forgotten password: the account email plus a locale.
 */
package com.belrelia.sdk.auth.legacy.api.auth

class ForgetPasswordPayload(
    val email: String,
    val locale: String
)
