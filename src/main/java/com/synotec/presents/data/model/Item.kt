package com.synotec.presents.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One CMS item (a row of ItemsTable) with its place in the item tree and its extra properties.
 * The extra properties are looked up without regard to case; [path] (the names of the items above
 * it, "/a/b/") is null when the item was loaded without a path.
 */
@Parcelize
data class Item(
    val id: Int,
    val imageUrl: String,
    val itemType: String,
    val name: String,
    val title: String,
    val path: String?,
    val unpublished: Boolean,
    val content: String,
    val extraProperties: InsensitiveCaseMap,
) : Parcelable {

    /** The item type is compared without regard to case. */
    fun isType(type: String): Boolean = itemType.equals(type, ignoreCase = true)
}
