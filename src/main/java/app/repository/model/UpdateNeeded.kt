/*
 * A LoadState carrying checksum info, with the same single field as FirstLoad.
 */
package app.repository.model

data class UpdateNeeded(
    val checksumInfo: AxsBotChecksumInfo
): LoadState
