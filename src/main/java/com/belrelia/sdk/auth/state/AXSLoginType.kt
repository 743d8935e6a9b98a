/*
 * Closed set of login kinds; only Social carries data, its provider.
 */
package com.belrelia.sdk.auth.state

sealed class AXSLoginType {
    object Credentials : AXSLoginType()
    object BioAuth : AXSLoginType()
    object Register : AXSLoginType()
    data class Social(val type: AXSSocialLoginType) : AXSLoginType()
}
