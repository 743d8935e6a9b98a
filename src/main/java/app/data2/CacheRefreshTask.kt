/*
 * Runs a CacheReloadTask on the store inside catchingOrNull and returns that result.
 */
package app.data2

import cache.CacheStore

class CacheRefreshTask(private val store: CacheStore) {

    suspend operator fun invoke() = catchingOrNull {
        CacheReloadTask(store).invoke()
    }
}
