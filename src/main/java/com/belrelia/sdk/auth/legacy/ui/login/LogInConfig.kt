package com.belrelia.sdk.auth.legacy.ui.login

import com.belrelia.sdk.shared.models.AXSSocialLoginOption

/**
 * What the log in screen reads from the SDK configuration.
 */
interface LogInConfig {
    /**
     * The social providers offered next to the credentials form.
     */
    val socialLoginOptions: Set<AXSSocialLoginOption>
}
