package merchprefs

/**
 * What the shop keeps between launches besides the cart lines: the id of the remote cart the lines
 * were last synced to, and when that id was saved.
 */
interface MerchPreferences {
    val cartId: String?
    /** Milliseconds since the epoch when cartId was saved; 0 while none is. */
    val cartSavedAt: Long
    fun saveCartId(cartId: String)
    fun clearCartId()
}
