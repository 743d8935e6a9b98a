package com.belrelia.sdk.covid.managers

import com.belrelia.sdk.migrations.Migration
import com.belrelia.sdk.migrations.Version

/**
 * After an upgrade, moves the health and safety agreements an older SDK version stored under the
 * legacy key (before regions counted) to the key with the region ([CovidManager.migrateLegacyAgreements]).
 */
internal class CovidAgreementKeyMigration(private val covidManager: CovidManager) : Migration {

    override val className: String = "CovidAgreementKeyMigration"

    override fun invoke() = covidManager.migrateLegacyAgreements()

    override fun isApplicable(currentVersion: Version, previousVersion: Version?): Boolean =
        previousVersion == null || previousVersion < currentVersion
}
