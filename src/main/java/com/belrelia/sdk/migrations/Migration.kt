package com.belrelia.sdk.migrations

internal interface Migration {
    /**
     * Name of the migration class, reported when the migration runs.
     */
    val className: String

    fun invoke()

    /**
     * previousVersion is nullable here, though the manager always passes a parsed one.
     */
    fun isApplicable(currentVersion: Version, previousVersion: Version?): Boolean
}
