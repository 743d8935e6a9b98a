/*
 * Plugs migration support into the SDK through a Koin module whose factories build a new
 * VersionParser and CacheMigrationManager on each request.
 */
package com.belrelia.sdk.migrations

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.migrations.version.VersionParser
import org.koin.dsl.module

public class AXSMigrations : AxsSdkPlugin(
    definition = definitions,
)

private val definitions = module {
    factory { VersionParser() }
    /**
     * getAll() gathers every Migration bound in the Koin graph.
     */
    factory<MigrationManager> {
        CacheMigrationManager(
            versionParser = get(),
            migrations = getAll(),
            errorTracker = get(),
        )
    }
}
