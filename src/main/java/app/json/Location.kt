package app.json

import app.presents.model.JsonContent
import kotlinx.serialization.Serializable

/** The place of a Location item in the CMS content JSON. */
@Serializable
data class Location(
    val id: Int,
    val itemId: Int,
    val latitude: Double,
    val longitude: Double,
    val description: String = "",
    val name: String = "",
    val title: String = "",
    val revision: Int = 0,
) : JsonContent()
