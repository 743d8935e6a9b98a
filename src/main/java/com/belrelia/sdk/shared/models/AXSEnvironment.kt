package com.belrelia.sdk.shared.models

/**
 * Backend environment the SDK talks to; each one has its own hosts and tokens.
 */
public enum class AXSEnvironment {
    QA5,
    DEV1,
    STAGING,
    DISCOVERY_PROD,
    PRODUCTION,
}
