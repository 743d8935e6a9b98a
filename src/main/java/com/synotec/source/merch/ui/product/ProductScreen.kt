/*
 * Shows one product from CartViewModel2's state and turns every tap into an event for that view
 * model. ProductScreen collects the state and passes the event handler and the cart-opening action
 * into ProductContent, which holds no state of its own. ProductContent renders a spinner, an
 * error, or the product with its image, price, option chips, quantity stepper, add-to-cart and
 * favourite buttons, an added-to-cart confirmation and the HTML details. Selection, quantity and
 * favourite changes show up only when the view model publishes new state.
 */
package com.synotec.source.merch.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.cart2.CartViewModel2
import cartui.CartEvents
import cartui.CartQuantityEvent
import cartui.CartSelectEvent
import cartui.CartUiState
import coil.compose.AsyncImage
import com.synotec.amp.R
import com.synotec.core.features.navigation.types.NavigationType
import request.CartNavigationRequest
import shop.model.Money

/** The product screen of the content item [itemId]: what [viewModel] holds, and its events. */
@Composable
fun ProductScreen(itemId: Int, viewModel: CartViewModel2) {
    val state by viewModel.uiState.collectAsState()
    // The cart opens over the product as the shop's other cart requests open it.
    val onViewCart = { viewModel.navigator.enqueue(CartNavigationRequest(NavigationType.Modal, null, false, true)) }
    ProductContent(itemId, state, viewModel::onUiEvent, onViewCart)
}

@Composable
private fun ProductContent(itemId: Int, state: CartUiState, onUiEvent: (CartEvents) -> Unit, onViewCart: () -> Unit) {
    // The product is read from the state's cart field; when it is null and the state is neither
    // loading nor in error, the column stays empty.
    val product = state.cart
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Loading takes priority over an error, and an error over a product, so a product held in
        // state is hidden while loading is true.
        when {
            state.loading -> CircularProgressIndicator()
            state.error != null -> Text(stringResource(R.string.merch_product_error))
            product != null -> {
                val variant = product.selectedVariant
                // The selected variant's image, else the product image of the step shown.
                val image = variant?.image ?: product.images.getOrNull(state.step)
                // getOrNull means a step past the end of the images list shows no image rather
                // than throwing.
                if (image != null) {
                    AsyncImage(image.url, image.altText, Modifier.fillMaxWidth().height(240.dp))
                }
                Text(product.title, style = MaterialTheme.typography.titleLarge)
                Text(product.brand)
                if (variant != null) Text(variant.price.label()) else Text(stringResource(R.string.merch_product_unavailable))
                product.options.forEach { option ->
                    Text(option.name, style = MaterialTheme.typography.titleSmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Null option values are skipped. A chip is chosen when the selected
                        // variant has an option with this name and value, and tapping it sends
                        // that name and value.
                        option.values.filterNotNull().forEach { value ->
                            val chosen = variant?.selectedOptions?.any { it.name == option.name && it.value == value } == true
                            FilterChip(chosen, { onUiEvent(CartQuantityEvent(option.name, value)) }, { Text(value) })
                        }
                    }
                }
                Row {
                    // Minus is disabled at 1, so this stepper never asks for less than one; plus
                    // has no upper bound here.
                    TextButton({ onUiEvent(CartSelectEvent(state.quantity - 1)) }, enabled = state.quantity > 1) { Text("−") }
                    Text(stringResource(R.string.merch_product_quantity, state.quantity), Modifier.padding(12.dp))
                    TextButton({ onUiEvent(CartSelectEvent(state.quantity + 1)) }) { Text("+") }
                }
                // Adding is enabled only with a selected variant and a positive quantity; the
                // event it sends is CartEvents.Retry.
                Button({ onUiEvent(CartEvents.Retry) }, enabled = variant != null && state.quantity > 0) {
                    Text(stringResource(R.string.merch_product_add_to_cart))
                }
                // The event carries the favourite state wanted, which is the inverse of the
                // current one; for example, selected true sends false.
                TextButton({ onUiEvent(CartEvents.ShareCart(itemId, !state.selected)) }) {
                    Text(stringResource(if (state.selected) R.string.merch_product_favorite_remove else R.string.merch_product_favorite_add))
                }
                // The confirmation offers Dismiss, sent as an event, or opening the cart through
                // onViewCart.
                if (state.showConfirmation) {
                    Text(stringResource(R.string.merch_product_added))
                    TextButton({ onUiEvent(CartEvents.Dismiss) }) { Text(stringResource(R.string.merch_product_continue)) }
                    TextButton(onViewCart) { Text(stringResource(R.string.merch_product_view_cart)) }
                }
                // fromHtml turns the product's HTML details into styled text instead of showing
                // the raw markup.
                Text(AnnotatedString.fromHtml(product.details))
            }
        }
    }
}

/** The price as the shop gives it, after its currency's symbol, e.g. "$25.00". */
private fun Money.label(): String = currencySymbol + amount
