/*
 * Contract for running data migrations between a previous and a current version string.
 */
package com.belrelia.sdk.migrations

internal interface MigrationManager {
    fun runMigrations(previousVersion: String, currentVersion: String)
}
