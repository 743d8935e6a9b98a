package app.json

import app.presents.model.AppDomainSetting
import app.presents.model.Events
import app.presents.model.Item2
import app.presents.model.ItemExtraProperty
import kotlinx.serialization.Serializable

/**
 * The whole CMS content document of one domain, as the content server sends it: one list per
 * table. [lastUpdated] is the server's time of this state; it is stored per environment and
 * domain once the rows are written. Lists left out of a document write nothing.
 */
@Serializable
data class ContentJson(
    val domainId: Int,
    val lastUpdated: String,
    val items: List<Item2> = emptyList(),
    val itemExtraProperties: List<ItemExtraProperty> = emptyList(),
    val appDomainSettings: List<AppDomainSetting> = emptyList(),
    val itemRelationships: List<ItemRelationship> = emptyList(),
    val events: List<Events> = emptyList(),
    val locations: List<Location> = emptyList(),
    val keywords: List<Keyword> = emptyList(),
    val itemKeywords: List<ItemKeyword> = emptyList(),
)
