package rating

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import storeaccess.StoreAccessor

/**
 * What the in-app review prompt needs to remember: how many times the app was shown and whether
 * the review dialog has been shown. Both are kept as strings, like every value of the store.
 */
class ReviewPromptStore(val store: StoreAccessor) {

    /** Launches counted so far; a missing or non-numeric value counts as 0. */
    val appShownCount: Flow<Int>
        get() = store.getString(KEY_APP_SHOWN).map { it?.toIntOrNull() ?: 0 }

    /** True once the review flow has completed; a missing value reads as false. */
    val dialogShown: Flow<Boolean>
        get() = store.getString(KEY_DIALOG_SHOWN).map { it.toBoolean() }

    suspend fun setAppShownCount(count: Int) {
        store.put(KEY_APP_SHOWN, count.toString())
    }

    suspend fun setDialogShown() {
        store.put(KEY_DIALOG_SHOWN, "true")
    }

    companion object {
        const val KEY_APP_SHOWN = "KEY_APP_SHOWN"
        const val KEY_DIALOG_SHOWN = "KEY_DIALOG_SHOWN"
    }
}
