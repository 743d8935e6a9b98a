package app.data2

import android.support.v4.media.session.a_2
import cache.CacheStore

class CacheRefreshTask(private val store: CacheStore) {

    /**
     * Same reload as CacheReloadTask, run inside a_2.T.
     */
    suspend operator fun invoke() = a_2.T {
        CacheReloadTask(store).invoke()
    }
}
