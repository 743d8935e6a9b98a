package appupdate

/**
 * Brings the local content up to date from the content server. Fails with
 * AegNoInternetException when offline with stored content, AegNoDataException when there is no
 * content to show, and any other exception otherwise.
 */
fun interface ContentUpdater {
    suspend fun update()
}
