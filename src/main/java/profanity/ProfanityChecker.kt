package profanity

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import profanity.model.WordList
import timber.log.Timber

/** Checks words a user typed against the blocked words the app's server lists. */
class ProfanityChecker(val apiService: BlockedWordsApi) {
    /** True when one of [updates] (lowercase words) is among [contentValues] (the blocked words). */
    suspend fun runSuspendingCheck(updates: ArrayList<*>, contentValues: List<*>): Boolean =
        updates.any { it in contentValues }
}

/** The blocked-words list ([WordList]) at [url] on the app's server, once [load]ed. */
class BlockedWordsApi(private val url: () -> String) {
    private val mutableWords = MutableStateFlow<List<String>>(emptyList())
    val blockedWords: StateFlow<List<String>> = mutableWords

    suspend fun load() {
        try {
            val body = withContext(Dispatchers.IO) {
                OkHttpClient().newCall(Request.Builder().url(url()).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() else null
                }
            } ?: return
            val list = Json { ignoreUnknownKeys = true }.decodeFromString(WordList.serializer(), body)
            mutableWords.value = list.words.map { it.lowercase(Locale.ROOT) }
        } catch (e: Exception) {
            Timber.w(e, "Blocked words not loaded")
        }
    }
}
