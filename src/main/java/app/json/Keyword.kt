package app.json

import app.presents.model.JsonContent
import kotlinx.serialization.Serializable

/** One keyword in the CMS content JSON; "{name}" marks a tag. */
@Serializable
data class Keyword(
    val id: Int,
    val keyword: String,
    val revision: Int = 0,
) : JsonContent()
