package onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import storeaccess.StoreAccessor

/**
 * Remembers whether the onboarding has been completed, in the shared preference store.
 */
class OnboardingPreferences(val store: StoreAccessor) {

    /** A missing value reads as false, so a fresh install shows the onboarding. */
    val isOnboardingShown: Flow<Boolean>
        get() = store.getString(KEY_ONBOARDING_SHOWN).map { it.toBoolean() }

    suspend fun setOnboardingShown() {
        store.put(KEY_ONBOARDING_SHOWN, "true")
    }

    companion object {
        const val KEY_ONBOARDING_SHOWN = "KEY_ONBOARDING_SHOWN"
    }
}
