package merchprefs

/**
 * What the shop keeps between launches besides the cart lines: the id of the remote cart the lines
 * were last synced to, when that id was saved, and the cart's promo code.
 */
interface MerchPreferences {
    val cartId: String?
    /** Milliseconds since the epoch when cartId was saved; 0 while none is. */
    val cartSavedAt: Long
    fun saveCartId(cartId: String)
    fun clearCartId()
    /** The promo code the shop accepted for the cart; null when none is. */
    val promoCode: String?
    fun savePromoCode(code: String?)
}
