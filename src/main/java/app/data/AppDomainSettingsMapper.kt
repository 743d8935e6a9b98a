package app.data

import app.db.model.AppDomainSettingsTable

/** Builds an [AppDomainSettingsTable] row from the columns id, name, value, last_mod, last_updated. */
class AppDomainSettingsMapper : (Long, String, String?, String, String?) -> AppDomainSettingsTable {
    override fun invoke(id: Long, name: String, value: String?, lastMod: String, lastUpdated: String?): AppDomainSettingsTable =
        AppDomainSettingsTable(id, name, value.orEmpty(), lastMod, lastUpdated.orEmpty())
}
