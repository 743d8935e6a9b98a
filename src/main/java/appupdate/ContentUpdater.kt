package appupdate

/**
 * Brings the local content up to date from the content server (the content sync,
 * app.data2.DataSyncCoroutine). Fails with AegNoInternetException when the server can't be
 * reached, AegNoDataException when there is no content to show, and any other exception
 * otherwise.
 */
fun interface ContentUpdater {
    suspend operator fun invoke()
}
