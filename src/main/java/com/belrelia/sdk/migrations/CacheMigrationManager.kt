/*
 * Runs, in list order, each migration that reports itself applicable to the parsed version pair,
 * logging each one just before it runs.
 */
package com.belrelia.sdk.migrations

import com.belrelia.sdk.analytics.ErrorTracker
import com.belrelia.sdk.migrations.version.VersionParser

internal class CacheMigrationManager(
    private val versionParser: VersionParser,
    migrations: List<Migration>,
    private val errorTracker: ErrorTracker,
) : MigrationManager {

    private val migrations = migrations

    /**
     * Passes the new version first and the previous one second, matching the argument order of
     * isApplicable.
     */
    override fun runMigrations(previousVersion: String, currentVersion: String) {
        val parsedPrevious = versionParser.parse(previousVersion)
        val parsedNew = versionParser.parse(currentVersion)
        // The filter completes before any migration runs, so a migration's effects can't change
        // which others were chosen.
        migrations
            .filter { it.isApplicable(parsedNew, parsedPrevious) }
            .forEach { migration ->
                errorTracker.log(
                    "Running data migration",
                    "migrationClass" to migration.className,
                    "previousVersion" to parsedPrevious.toString(),
                    "currentVersion" to parsedNew.toString(),
                )
                migration.invoke()
            }
    }
}
