package app.repository.remote

import app.api.ApiService
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * A catalogue's checksums file (events-checksums.json, venues-checksums.json): the checksum of
 * each of its JSON files by name, and the ids the catalogue holds.
 */
@Serializable
data class ChecksumsResponse(
    val checksums: Map<String, String>,
    val ids: List<String> = emptyList(),
)

/** Fetches and reads the checksums file at [url]; null when it can't be had or read. */
class FetchChecksumsRequest(private val apiService: ApiService, private val url: String) {

    operator fun invoke(): ChecksumsResponse? =
        try {
            json.decodeFromString(ChecksumsResponse.serializer(), apiService.get(url))
        } catch (e: Exception) {
            Timber.e(e, "Error during loading $url")
            null
        }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
