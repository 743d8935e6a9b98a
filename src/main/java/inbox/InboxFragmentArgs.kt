package inbox

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * The inbox screen's arguments: the menu item that opened it ("item") and how it was opened
 * ("navigationType"). Both are optional; the inbox can be opened from a notification with
 * neither.
 */
data class InboxFragmentArgs(
    val itemObject: Item? = null,
    val itemRange: NavigationType? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("item", itemObject)
        result.putSerializable("navigationType", itemRange)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxFragmentArgs {
            bundle.classLoader = InboxFragmentArgs::class.java.classLoader
            val item = if (bundle.containsKey("item")) bundle.get("item") as Item? else null
            val navigationType = if (bundle.containsKey("navigationType")) bundle.get("navigationType") as NavigationType? else null
            return InboxFragmentArgs(item, navigationType)
        }
    }
}
