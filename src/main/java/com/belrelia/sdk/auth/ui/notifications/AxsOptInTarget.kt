/*
 * Defines three opt-in target values: AppUpdate, SignIn and SignUp.
 */
package com.belrelia.sdk.auth.ui.notifications

enum class AxsOptInTarget {
    AppUpdate, SignIn, SignUp
}
