/*
 * Decides whether locally stored data for a checksum type must be reloaded by comparing it against
 * a remote checksum file. checkChecksumChanged builds the file's URL under the configured base
 * URL, fetches it on the IO dispatcher, loads the stored checksum, and maps the comparison to
 * FirstLoad, UpdateNeeded or UpToDate. getSourceUrl separately reports whether the stored base URL
 * still matches the configured one.
 */
package app.repository

import app.api.ApiService
import app.config.UrlConfig
import app.database.LocalDatabase
import app.repository.model.AxsBotChecksumInfo
import app.repository.model.ChecksumResult
import app.repository.model.ChecksumType
import app.repository.model.FirstLoad
import app.repository.model.UpdateNeeded
import app.repository.model.UpToDate
import app.repository.remote.FetchChecksumsRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChecksumRepository(
    private val urlConfig: UrlConfig,
    private val apiService: ApiService,
    private val localStore: LocalDatabase,
) {
    /**
     * Returns true only when the stored base URL equals the configured URL for this type; a
     * missing stored URL never matches a configured one.
     */
    suspend fun getSourceUrl(type: ChecksumType): Boolean {
        val storedUrl = withContext(Dispatchers.IO) { localStore.loadBaseUrl(type) }
        val currentUrl =
            when (type) {
                ChecksumType.EVENTS -> urlConfig.eventsUrl
                ChecksumType.VENUES -> urlConfig.venuesUrl
            }
        return storedUrl == currentUrl
    }

    suspend fun checkChecksumChanged(type: ChecksumType): ChecksumResult {
        // toHttpUrl throws if the configured base URL is not a valid http or https URL.
        val url =
            when (type) {
                ChecksumType.EVENTS -> urlConfig.eventsUrl.toHttpUrl().newBuilder().addPathSegments("events-checksums.json").toString()
                ChecksumType.VENUES -> urlConfig.venuesUrl.toHttpUrl().newBuilder().addPathSegments("venues-checksums.json").toString()
            }

        // A null fetch result ends the check as UpToDate, so nothing is reloaded.
        val response =
            withContext(Dispatchers.IO) {
                FetchChecksumsRequest(apiService, url).invoke()
            } ?: return UpToDate

        val stored = withContext(Dispatchers.IO) { localStore.loadChecksum(type) }

        // Only the first checksum value is compared; first() throws if the map is empty.
        val newValue = response.checksums.values.first()
        val info = AxsBotChecksumInfo(globalJsonChecksum = newValue, existingIds = response.ids)

        // No stored checksum gives FirstLoad, a different one gives UpdateNeeded, and an equal one
        // gives UpToDate.
        return when {
            stored == null -> FirstLoad(info)
            stored != newValue -> UpdateNeeded(info)
            else -> UpToDate
        }
    }
}
