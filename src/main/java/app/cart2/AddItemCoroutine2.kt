/*
 * Loads one product into the cart screen state. It marks the state as loading, reads the item's
 * favorite flag, fetches the product by sku, loads suggestions, and then writes all of it in one
 * update. A missing product becomes a MerchException, so it takes the same error path as a network
 * failure.
 */
package app.cart2

import cartmodel.CartErrorType
import com.synotec.core.features.navigation.types.FavoriteIconUrl
import com.synotec.source.merch.system.exception.MerchException
import favorites.FavoriteKey
import kotlinx.coroutines.flow.update
import shop.util.toProductModel
import timber.log.Timber

internal suspend fun CartViewModel2.addItemCoroutine2(
    viewModel: CartViewModel2,
    itemId: Int,
    sku: String,
    iconUrl: FavoriteIconUrl
) {
    try {
        viewModel.state.update { it.copy(loading = true, error = null) }
        val fetchResult = viewModel.stockRepository.getFavorite(FavoriteKey(itemId)).isFavorite
        val cartResult = viewModel.cartRepository.fetchProduct(sku)?.toProductModel()
            ?: throw MerchException("No product $sku")
        val suggestions = viewModel.productService.loadSuggestions(itemId, sku, iconUrl)
        // Half the image count, rounded down, and only when there are more than two images: 5
        // images give step 2, and 2 or fewer give 0.
        val cartStep = cartResult.images.size.takeIf { it > 2 }?.let { it / 2 } ?: 0
        viewModel.state.update {
            it.copy(
                loading = false,
                quantity = if ((cartResult.selectedVariant?.stock ?: 0) > 0) 1 else 0,
                cart = cartResult,
                selected = fetchResult,
                step = cartStep,
                suggestions = suggestions
            )
        }
    } catch (exception: MerchException) {
        Timber.e(exception)
        // Clears loading and reports a network error, while earlier cart data stays in the state.
        viewModel.state.update { it.copy(loading = false, error = CartErrorType.NETWORK) }
    }
}
