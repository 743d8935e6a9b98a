/*
 * Holds the SDK version string passed in at construction.
 */
package com.belrelia.sdk.managers

internal class VersionProvider(
    val sdkVersion: String,
)
