package app.json

import app.presents.model.JsonContent
import kotlinx.serialization.Serializable

/** One parent/child link of the item tree in the CMS content JSON; [path] is the ids from the root, "/1/5/". */
@Serializable
data class ItemRelationship(
    val id: Int,
    val childId: Int,
    val parentId: Int? = null,
    val path: String = "",
    val rank: Int = 0,
    val revision: Int = 0,
) : JsonContent()
