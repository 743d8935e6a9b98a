package app.presents.model

import kotlinx.serialization.Serializable

/**
 * One extra property of an item in the CMS content JSON: a name/value pair with its revision.
 */
@Serializable
data class ItemExtraProperty(
    val id: Int,
    val itemId: Int,
    val propertyName: String,
    val revision: Int,
    val value: String
) : JsonContent()
