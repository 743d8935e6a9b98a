/*
 * Lists the three social providers that AXSLoginType.Social can carry.
 */
package com.belrelia.sdk.auth.state

enum class AXSSocialLoginType {
    Facebook,
    Apple,
    Blizzard,
}
