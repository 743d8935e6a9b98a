package com.synotec.source.merch.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.cart2.CartViewModel2
import cartui.CartAddEvent
import com.synotec.core.features.navigation.types.FavoriteIconUrl
import dagger.hilt.android.AndroidEntryPoint
import favorite.FavoriteParams
import shop.util.createComposeView

/**
 * The product modal (ProductNavigationHandler's destination for an item naming a product): the
 * product's images, options and price, the quantity, the item's favourite mark and adding to the
 * cart, through [CartViewModel2].
 */
@AndroidEntryPoint
class ProductFragment : Hilt_ProductFragment() {

    private val viewModel by viewModels<CartViewModel2>()

    private val args by navArgs<FavoriteParams>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product is loaded once; the view model keeps it while the view is made again.
        if (savedInstanceState == null) {
            viewModel.onUiEvent(CartAddEvent(args.item.id, args.productId, args.favoriteIconUrl ?: FavoriteIconUrl("", "")))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView(this) {
            ProductScreen(args.item.id, viewModel)
        }
}
