/*
 * Serializable item record with image location fields, type, name, revision, publish flag and
 * content.
 */
package app.presents.model

import kotlinx.serialization.Serializable

@Serializable
data class Item2(
    val id: Int,
    val imageFileName: String,
    val imageFolderName: String,
    val imageId: Int,
    val imageUrl: String,
    val itemType: String,
    val name: String,
    val revision: Int,
    val unpublished: Boolean,
    val content: String
) : JsonContent() {
    /**
     * Labels the output Item rather than Item2, matching the Item serial name that ItemSerializer
     * uses.
     */
    override fun toString(): String =
        "Item(id=$id, imageFileName=$imageFileName, imageFolderName=$imageFolderName, imageId=$imageId, imageUrl=$imageUrl, itemType=$itemType, name=$name, revision=$revision, unpublished=$unpublished, content=$content)"
}
