package app.repository.model

/**
 * Outcome of comparing a catalogue's remote checksum with the stored one: first load (nothing
 * stored), update needed (checksums differ), or up to date.
 */
sealed interface ChecksumResult

/** The stored catalogue matches the remote checksum, or the checksum could not be fetched. */
data object UpToDate : ChecksumResult

/** The same outcome, as the first/update states name their parent. */
typealias LoadState = ChecksumResult
