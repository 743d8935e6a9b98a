package app.json

import app.presents.model.JsonContent
import kotlinx.serialization.Serializable

/** Links an item to a keyword in the CMS content JSON. */
@Serializable
data class ItemKeyword(
    val id: Int,
    val itemId: Int,
    val keywordId: Int,
    val revision: Int = 0,
) : JsonContent()
