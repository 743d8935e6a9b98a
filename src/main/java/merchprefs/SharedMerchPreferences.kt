/*
 * Keeps the remote cart id, its save time and the promo code in one private SharedPreferences
 * file. Saving the id stamps the time from the injected clock in the same edit, and clearing
 * removes both keys, so cartSavedAt reads 0 whenever cartId is null.
 */
package merchprefs

import android.content.Context
import app.datetime.format.TimeProvider

/**
 * MerchPreferences kept in a private SharedPreferences file; the save time comes from the app's
 * clock.
 */
class SharedMerchPreferences(
    context: Context,
    private val timeProvider: TimeProvider
) : MerchPreferences {

    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    override val cartId: String?
        get() = preferences.getString(KEY_CART_ID, null)

    override val cartSavedAt: Long
        get() = preferences.getLong(KEY_CART_SAVED_AT, 0L)

    override fun saveCartId(cartId: String) {
        // Both values go through one editor, so readers see them change together; apply writes to
        // disk in the background.
        preferences.edit()
            .putString(KEY_CART_ID, cartId)
            .putLong(KEY_CART_SAVED_AT, timeProvider.currentTimeMillis())
            .apply()
    }

    override fun clearCartId() {
        preferences.edit().remove(KEY_CART_ID).remove(KEY_CART_SAVED_AT).apply()
    }

    override val promoCode: String?
        get() = preferences.getString(KEY_PROMO_CODE, null)

    override fun savePromoCode(code: String?) {
        preferences.edit().putString(KEY_PROMO_CODE, code).apply()
    }

    companion object {
        const val FILE_NAME = "merch_preferences"
        const val KEY_CART_ID = "KEY_CART_ID"
        const val KEY_CART_SAVED_AT = "KEY_CART_SAVED_AT"
        const val KEY_PROMO_CODE = "KEY_PROMO_CODE"
    }
}
