/*
 * Turns navigation requests into destinations with argument bundles, loading items from the event
 * source when needed. handleNavigation dispatches on the request type, and the modal and favorite
 * requests share createModalNavigation. That builder needs a tracking item with a non-blank
 * product id, and may read icon, color and radius from a second item. The suppressed flag blocks
 * favorite requests and maps any resolved destination to UnknownNavigationAction, while unresolved
 * requests still yield null.
 */
package app.navigation.product

import cart.CartFragmentArgs as CartParams
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import app.navigation.destinations.Destination
import com.synotec.core.features.navigation.NavigationRequest
import app.navigation.destinations.NavRoute
import app.navigation.destinations.UnknownNavigationAction
import details.ItemParams
import app.data2.EventSource
import favorite.FavoriteParams
import items.ItemFieldReader
import handler.NavigationHandler
import icons.favoriteIconUrl
import logging.ErrorReporter
import modal.ModalNavigationRequest
import properties.ColorKeys
import app.settings2.ContentKeys
import properties.RadiusKeys
import request.CartNavigationRequest
import request.FavoriteNavigationRequest
import request.ItemNavigationRequest
import shop.ProductKeys
import androidx.navigation.NavGraph as F_2
import androidx.navigation.NavOptions as L_2

class ProductNavigationHandler(
    private val repository: EventSource,
    private val suppressed: Boolean,
) : NavigationHandler {

    override fun resolveNavGraph(navHostFragment: AegNavHostFragment): F_2 {
        // Inflates a fresh graph from the fixed resource id on every call, using the host's own
        // navigation controller.
        return navHostFragment.navController.navInflater.inflate(2131886086)
    }

    override fun toFavoriteRequest(
        context: NavigationParams,
        action: NavigationType,
        item: Item,
        extras: L_2?,
    ): NavigationRequest? {
        // Only tracking items get a favorite request, and never while suppressed; every other case
        // returns null.
        val tracking = if (item.isTrackingItem() && !suppressed) {
            FavoriteNavigationRequest(itemId = item.id, extras = extras)
        } else {
            null
        }

        return tracking
    }

    override suspend fun handleNavigation(action: NavigationRequest): NavRoute? {
        // Any branch can yield null, including a failed item load, and that returns null before
        // the suppressed check is reached.
        val destination = when (action) {
            is ItemNavigationRequest -> {
                val item = repository.loadEvents(action.itemId) ?: return null
                val navParams = ItemParams(
                    item = item,
                    navigationType = action.navigationType,
                    fromProduct = action.fromProduct,
                )
                Destination(2131427579, navParams.toBundle(), null)
            }
            is CartNavigationRequest -> {
                val navParams = CartParams(
                    navigationType = action.navigationType,
                    cartUrl = action.cartUrl,
                    isBuyNow = action.isBuyNow,
                    fromProduct = action.fromProduct,
                )
                Destination(2131427590, navParams.toBundle(), null)
            }
            is ModalNavigationRequest -> {
                createModalNavigation(action.itemId, action.iconItemId, action.extras)
            }
            is FavoriteNavigationRequest -> {
                // Favorite requests carry no icon item, so the modal gets a null icon URL and the
                // default color and radius.
                createModalNavigation(action.itemId, null, action.extras)
            }
            else -> {
                // Unknown request types are reported and then give a null result.
                ErrorReporter.report("Navigation request not supported: $action")

                null
            }
        } ?: return null

        // A suppressed handler swallows every resolved destination.
        return if (suppressed) UnknownNavigationAction else destination
    }

    private suspend fun createModalNavigation(
        itemId: Int,
        itemIdFavoriteIcon: Int?,
        extras: L_2?,
    ): Destination? {
        // The item must load and pass the tracking check, or no modal is built.
        val item = repository.loadEvents(itemId)?.takeIf {
            it.isTrackingItem()
        } ?: return null

        val productId = ItemFieldReader.readString(
            item,
            ProductKeys.productId,
            null
        ) ?: ""

        // Example: a shopify item with no product id passes the tracking check but reads as an
        // empty string here, so it still gets null; a whitespace-only id is rejected the same way.
        if (productId.isBlank()) {
            return null
        }

        // The icon item is optional; when its id is null or it fails to load, each derived field
        // falls back to its default.
        val itemFavoriteIcon = itemIdFavoriteIcon?.let { repository.loadEvents(it) }

        val favoriteIconUrl = itemFavoriteIcon?.favoriteIconUrl()
        val tileBackgroundColor = itemFavoriteIcon?.let {
            ItemFieldReader.readInt(it, ColorKeys.tileBackgroundColor, -16777216)
        } ?: -16777216
        // The radius is stored as a string, so a non-numeric value such as "8px" becomes 0 through
        // toIntOrNull.
        val tileBackgroundRadius = itemFavoriteIcon?.let {
            ItemFieldReader.readString(it, RadiusKeys.tileBackgroundRadius, null)
        }?.toIntOrNull() ?: 0

        val modalParams = FavoriteParams(
            item = item,
            navigationType = NavigationType.Modal,
            productId = productId,
            favoriteIconUrl = favoriteIconUrl,
            tileBackgroundColor = tileBackgroundColor,
            tileBackgroundRadius = tileBackgroundRadius
        )

        return Destination(2131428126, modalParams.toBundle(), extras, null)
    }

    // Shopify items and items carrying a product id open the product modal.
    private fun Item.isTrackingItem(): Boolean {
        // A missing entry casts to null, and null.equals("shopify") is false; a non-String entry
        // throws ClassCastException.
        return (this.extraProperties[ContentKeys.customContentIdKey] as String?).equals("shopify", ignoreCase = true) ||
            (ItemFieldReader.readString(this, ProductKeys.productId, null) ?: "").isNotEmpty()
    }
}
