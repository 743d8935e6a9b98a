/*
 * Builds an AppDomainSettingsTable row from its five column values, passing them on in the order
 * the function receives them.
 */
package app.data

import app.db.model.AppDomainSettingsTable

class EntityMapper : (Long, String, String, String, String) -> AppDomainSettingsTable {
    override fun invoke(
        id: Long,
        name: String,
        value_: String,
        last_mod: String,
        last_updated: String,
    ): AppDomainSettingsTable = AppDomainSettingsTable(id, name, value_, last_mod, last_updated)
}
