/*
 * Paging metadata that both the events and venues responses carry; every field is non-null.
 */
package app.axs.model

import kotlinx.serialization.Serializable

@Serializable
data class AxsBotMetaApi(
    val total: Int,
    val locale: String,
    val page: Int,
    val totalPages: Int,
    val rows: Int,
    val modifiedUTC: String,
)
