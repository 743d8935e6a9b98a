package cart.remote

import aegdata.AppDomainSettings
import dao.MerchCartItem
import dao.MerchDao
import kotlinx.coroutines.flow.Flow
import merchprefs.MerchPreferences

/**
 * The cart as kept on the device: its lines in the merch database and the id of the remote cart
 * they were last synced to in the merch preferences. The lines come out as (variant id, quantity)
 * pairs, the form RemoteCartRepository syncs.
 */
class LocalCartRepository(
    private val cartItemDao: MerchDao,
    private val preferences: MerchPreferences,
    val appDomainSettings: AppDomainSettings
) {
    val items: Flow<List<MerchCartItem>>
        get() = cartItemDao.observeItems()

    val cartId: String?
        get() = preferences.cartId

    /** The promo code the shop accepted for the cart, kept on the device. */
    val promoCode: String?
        get() = preferences.promoCode

    fun savePromoCode(code: String?) {
        preferences.savePromoCode(code)
    }

    suspend fun itemPairs(): List<Pair<String, Int>> =
        cartItemDao.getItems().map { it.variantId to it.quantity }

    /** Adds quantity to the variant's line, creating the line when there is none. */
    suspend fun add(variantId: String, quantity: Int) {
        val current = cartItemDao.getItem(variantId)?.quantity ?: 0
        setQuantity(variantId, current + quantity)
    }

    /** A quantity of 0 or less removes the line. */
    suspend fun setQuantity(variantId: String, quantity: Int) {
        if (quantity <= 0) {
            cartItemDao.delete(variantId)
        } else {
            cartItemDao.upsert(MerchCartItem(variantId, quantity))
        }
    }

    suspend fun remove(variantId: String) {
        cartItemDao.delete(variantId)
    }

    fun saveCartId(cartId: String) {
        preferences.saveCartId(cartId)
    }

    /** Empties the cart, lines, remote cart id and promo code, e.g. after checkout. */
    suspend fun clear() {
        cartItemDao.clear()
        preferences.clearCartId()
        preferences.savePromoCode(null)
    }
}
