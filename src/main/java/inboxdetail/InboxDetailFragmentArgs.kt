/*
 * Moves the inbox detail screen's arguments into and out of a Bundle. fromBundle reads back what
 * toBundle writes, so both must use the same keys and types; only "message" has to be present and
 * non-null.
 */
package inboxdetail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * The inbox detail screen's arguments: the message to show ("message", required), and the menu
 * item and navigation type of the inbox it was opened from ("item", "navigationType", optional).
 */
data class InboxDetailFragmentArgs(
    val thatDoneIt: InboxMessageDetail,
    val itemObject: Item? = null,
    val itemRange: NavigationType? = null,
) : NavArgs {

    /**
     * All three keys are written even when the optional values are null, so fromBundle finds them
     * and reads null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("message", thatDoneIt)
        result.putParcelable("item", itemObject)
        result.putSerializable("navigationType", itemRange)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxDetailFragmentArgs {
            // Set before any get, so the Parcelable message and item are rebuilt with this app's
            // classes.
            bundle.classLoader = InboxDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("message")) {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected too.
            val message = bundle.get("message") as InboxMessageDetail?
                ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
            // A missing key and a key holding null both give null.
            val item = if (bundle.containsKey("item")) bundle.get("item") as Item? else null
            val navigationType = if (bundle.containsKey("navigationType")) bundle.get("navigationType") as NavigationType? else null
            return InboxDetailFragmentArgs(message, item, navigationType)
        }
    }
}
