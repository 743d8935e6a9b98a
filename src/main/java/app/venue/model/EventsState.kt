package app.venue.model

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList

/**
 * A list of events found for a venue or region, with the string resource of the heading shown
 * above it.
 */
abstract class EventsState(@StringRes val titleRes: Int) {
    abstract fun getEvents(): ImmutableList<*>
}
