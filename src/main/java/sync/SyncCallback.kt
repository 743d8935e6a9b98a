package sync

/** Told when a content sync has written its rows: how many were written, and at which server time. */
fun interface SyncCallback {
    fun onContentSynced(writtenRows: Int, lastUpdated: String)
}
