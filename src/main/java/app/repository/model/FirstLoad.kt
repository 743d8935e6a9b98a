/*
 * A LoadState carrying checksum info; only its type separates it from UpdateNeeded.
 */
package app.repository.model

data class FirstLoad(
    val checksumInfo: AxsBotChecksumInfo
): LoadState
