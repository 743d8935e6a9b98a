package com.belrelia.sdk.auth.legacy.ui

/**
 * The choice the auth entry screen opens with: straight to log in or to sign up. Without one
 * (null) the entry screen offers both.
 */
enum class Target {
    Login,
    SignUp,
}
