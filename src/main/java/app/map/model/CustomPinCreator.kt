/*
 * Checks a user-entered pin name and then either writes an error into the shared UI state or saves
 * a new custom location and opens it in detail mode. The name is rejected if it is blank, longer
 * than 40 characters, or contains words that the blocked-word check in owner.mapLayerProvider
 * flags. A valid pin is saved through owner.repository, tracked on the event bus, and shown in the
 * UI state. Both UI writes reread uiState and retry compareAndSet until it succeeds, so a
 * concurrent change is not overwritten.
 */
package app.map.model

import app.listing.ListingError
import app.listing.ListingMode
import com.synotec.core.features.navigation.types.GeoPosition
import kotlinx.collections.immutable.toImmutableSet
import java.util.Locale

class CustomPinCreator(
    private val pinName: String,
    private val owner: MapViewModel,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend fun create() {
        // Blank is checked before length, so a name of only spaces reports NAME_EMPTY, not
        // MAX_LENGTH_EXCEEDED.
        val nameError = when {
            pinName.isBlank() -> ListingError.NAME_EMPTY

            pinName.length > 40 ->
                ListingError.MAX_LENGTH_EXCEEDED

            else -> {
                // The name is lowercased with Locale.ROOT and split on single spaces, and empty or
                // one-letter pieces are dropped. For example, "My  A Cafe" becomes ["my", "cafe"].
                val tokens = pinName.lowercase(Locale.ROOT)
                    .split(" ")
                    .filterNot { it.isBlank() }
                    .filter { it.length > 1 }
                val bad = owner.mapLayerProvider.runSuspendingCheck(
                    ArrayList(tokens),
                    owner.mapLayerProvider.apiService.blockedWords.value)
                if (bad) {
                    ListingError.BAD_SPELLING
                } else {
                    null
                }
            }
        }

        val ui = owner.uiState
        if (nameError != null) {
            // On an error, create returns as soon as the error is written, so nothing is saved or
            // tracked.
            while (true) {
                val s = ui.value
                if (ui.compareAndSet(s, s.copy(error = nameError))) {
                    return
                }
            }
        }

        val locations = owner.categoriesState.value.flatMap { it.locations }
        val customCategory = owner.locationCategoryDefault.category
        // The new id is one more than the highest id in the default category, or 1 if that
        // category is empty. Ids 3 and 7 give 8. Ids in other categories are ignored.
        val nextId = locations
            .filter { it.categoryId == customCategory.id }
            .maxOfOrNull { it.id }
            ?.let { it + 1 }
            ?: 1

        // If the map has no such property, the icon URL is stored as an empty string.
        val iconId = owner.currentMap().details.extraProperties
            .get("InteractiveMapsMyPinIcon") as String?
        val newItem = MapLocationItem(
            id = nextId,
            name = pinName,
            lat = latitude,
            lng = longitude,
            publicTags = emptyList(),
            privateTags = emptyList(),
            categoryId = customCategory.id,
            categoryName = customCategory.name,
            categoryIconUrl = iconId ?: "",
            content = "",
        )
        val mapId = owner.currentMap().details.id
        owner.repository.customPins.savePin(mapId, newItem)
        owner.eventBus.track(
            CustomPinCreatedEvent("Maps_CustomPin_Created", pinName, latitude, longitude))
        // The id set always holds -100 next to the ids already in the state.
        val contentIds = mutableSetOf(-100)
        while (true) {
            val current = ui.value
            // The ids are merged again from the fresh state on every retry, so ids added by
            // someone else between attempts are kept.
            val ids = (contentIds + current.contentIds).toImmutableSet()
            val content = owner.createPinContent(
                location = newItem,
                poiName = null)
            if (ui.compareAndSet(
                    current,
                    current.copy(
                        contentIds = ids,
                        content = content,
                        mode = ListingMode.POI_DETAIL,
                        error = null,
                        position = GeoPosition(latitude, longitude),
                        selectedContentId = null,
                    ))) {
                return
            }
        }
    }
}
