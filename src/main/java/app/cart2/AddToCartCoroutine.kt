package app.cart2

import timber.log.Timber

/**
 * Adds [quantity] of the variant [variantId] to the cart on the device, never past the variant's
 * [stock], and then runs [onAdded]. Nothing is added (and [onAdded] does not run) once the cart
 * already holds the whole stock.
 */
internal suspend fun addToCartCoroutine(
    stock: Int,
    viewModel: CartViewModel2,
    variantId: String,
    quantity: Int,
    onAdded: () -> Unit,
) {
    val repository = viewModel.localCartRepository
    val inCart = repository.itemPairs().firstOrNull { it.first == variantId }?.second ?: 0
    val added = minOf(quantity, stock - inCart)
    if (added > 0) {
        repository.add(variantId, added)
        onAdded()
    } else {
        Timber.d("Cart already holds the stock of $variantId")
    }
}
