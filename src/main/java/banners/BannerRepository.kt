package banners

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The promo banners the user dismissed, kept in the app's preferences so a dismissed banner stays
 * away after a restart.
 */
class BannerRepository(context: Context) {
    private val preferences = context.getSharedPreferences("banner_preferences", Context.MODE_PRIVATE)

    private val dismissed = MutableStateFlow(read())

    /** The ids of the dismissed banners; a new list after every dismissal. */
    val banners: StateFlow<List<Int>> = dismissed.asStateFlow()

    /** Records banner [bannerId] as dismissed. */
    fun dismiss(bannerId: Int) {
        val ids = (dismissed.value + bannerId).distinct()
        preferences.edit().putString(KEY_DISMISSED, ids.joinToString(",")).apply()
        dismissed.value = ids
    }

    private fun read(): List<Int> =
        preferences.getString(KEY_DISMISSED, null).orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }

    private companion object {
        const val KEY_DISMISSED = "dismissed_banner_ids"
    }
}
