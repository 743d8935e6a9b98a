/*
 * Holds the event screen's navigation arguments and rebuilds them from a Bundle. fromBundle checks
 * each required key in declaration order and throws IllegalArgumentException at the first one that
 * is missing or null. Equality, hashing and the text form cover all five fields.
 */
package feature.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * fallbackLinkEventsByScheduleId defaults to -1, the same value fromBundle uses when its key is
 * absent.
 */
data class EventFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val showEvents: Boolean,
    val linkEventsByNamesFallback: Boolean,
    val fallbackLinkEventsByScheduleId: Long = -1
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventFragmentArgs) return false

        // Compares exactly the fields that hashCode combines, so equal instances always hash
        // alike.
        return item == other.item &&
                navigationType == other.navigationType &&
                showEvents == other.showEvents &&
                linkEventsByNamesFallback == other.linkEventsByNamesFallback &&
                fallbackLinkEventsByScheduleId == other.fallbackLinkEventsByScheduleId
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Each step multiplies by 31 before adding the next hash, so field order matters: with r
        // the result after navigationType, showEvents true and linkEventsByNamesFallback false
        // give 961r plus 39398, and the swap gives 961r plus 39578, from the Boolean hashes 1231
        // and 1237, with Int wraparound.
        result = 31 * result + navigationType.hashCode()
        result = 31 * result + showEvents.hashCode()
        result = 31 * result + linkEventsByNamesFallback.hashCode()
        result = 31 * result + fallbackLinkEventsByScheduleId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventFragmentArgs(item=${item}, navigationType=${navigationType}, " +
                "showEvents=${showEvents}, linkEventsByNamesFallback=${linkEventsByNamesFallback}, " +
                "fallbackLinkEventsByScheduleId=${fallbackLinkEventsByScheduleId})"
    }

    // Companion object to provide the factory method from the bundle
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventFragmentArgs {
            // Setting the class loader first lets Parcelable values in the bundle be read back as
            // this module's Item and NavigationType classes.
            bundle.setClassLoader(EventFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // The check is on the declared class rather than the stored value, so it gives the
            // same outcome for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(Item::class.java) && !Serializable::class.java.isAssignableFrom(Item::class.java)) {
                throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of another type fails this cast with ClassCastException.
            val item = bundle.get("item") as Item?
            if (item == null) {
                throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("navigationType")) {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java)
                && !Serializable::class.java.isAssignableFrom(NavigationType::class.java)
            ) {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val type = bundle.get("navigationType") as NavigationType?
            if (type == null) {
                throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("showEvents")) {
                throw IllegalArgumentException("Required argument \"showEvents\" is missing and does not have an android:defaultValue")
            }
            // getBoolean yields false for an absent key, which is why the containsKey check comes
            // first.
            val showEvents = bundle.getBoolean("showEvents")
            if (!bundle.containsKey("linkEventsByNamesFallback")) {
                throw IllegalArgumentException("Required argument \"linkEventsByNamesFallback\" is missing and does not have an android:defaultValue")
            }
            val linkEventsByNamesFallback = bundle.getBoolean("linkEventsByNamesFallback")
            // The only optional argument: an absent key gives -1, and a present key gives its
            // stored long.
            val fallbackLinkEventsByScheduleId = if (bundle.containsKey("fallbackLinkEventsByScheduleId")) {
                bundle.getLong("fallbackLinkEventsByScheduleId")
            } else {
                -1L
            }
            return EventFragmentArgs(item, type, showEvents, linkEventsByNamesFallback, fallbackLinkEventsByScheduleId)
        }
    }
}
