package app.livenow

import app.data2.ContentDatabase
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The entries of a mixed menu's Live Now section, read from its JSON ([LiveNowData]) as
 * app/events2/AnalyticsManager's getLiveNowItems (listed) reads them: each entry gives at most one
 * event of its published items, sorted by start: the first one on now, or else one whose
 * predecessor is shown still, for three hours after its end, while it follows within that time
 * and has not ended (shown as not live, under its predecessor's title and image). Invalid or empty
 * JSON gives none.
 */
class LiveNowLoader(private val content: ContentDatabase) {

    suspend fun load(json: String?, now: Long = System.currentTimeMillis()): List<LiveNowEvent> {
        val data = json?.let { runCatching { Json { ignoreUnknownKeys = true }.decodeFromString(LiveNowData.serializer(), it) }.getOrNull() }
        val entries = data?.items
        if (entries.isNullOrEmpty()) {
            Timber.i("LiveNowData is null (possible parsing error) or not events available")
            return emptyList()
        }
        return entries.mapIndexedNotNull { position, entry ->
            val events = entry.eventIds.mapNotNull { content.loadItem(it, null) }.filter { !it.unpublished }
                .flatMap { content.loadEvents(it.id) }.sortedBy { it.startAtMillis }
            events.withIndex().firstNotNullOfOrNull { (index, event) ->
                val previous = events.getOrNull(index - 1)
                val previousShownUntil = previous?.endAtMillis?.plus(THREE_HOURS)
                when {
                    now >= event.startAtMillis && now <= event.endAtMillis ->
                        LiveNowEvent(event.title ?: event.name, entry.label, event.imageUrl, entry.url, true, position)
                    previous != null && previous.startAtMillis <= now && now <= previousShownUntil!! &&
                        event.startAtMillis <= previousShownUntil && now <= event.endAtMillis ->
                        LiveNowEvent(previous.title ?: previous.name, entry.label, previous.imageUrl, entry.url, false, position)
                    else -> null
                }
            }
        }
    }

    private companion object {
        const val THREE_HOURS = 3 * 60 * 60 * 1000L
    }
}
