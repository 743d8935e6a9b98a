package com.belrelia.sdk.auth.managers

/**
 * What to do about the user's notification opt-in after signing in: opt in silently ([Auto]),
 * ask the user ([Manual]), or nothing ([None]).
 */
enum class CommunicationOptInState {
    Auto,
    Manual,
    None,
}
