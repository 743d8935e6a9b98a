/*
 * Holds a global JSON checksum string together with a list of existing ids.
 */
package app.repository.model

data class AxsBotChecksumInfo(
    val globalJsonChecksum: String,
    val existingIds: List<Any>
)
