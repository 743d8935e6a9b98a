/*
 * Renders the cart as one scrolling column driven by the cart view model's UI state. The column
 * holds a heading with the item count, an error line, each cart line with quantity steppers and
 * price, the subtotal, a promo code field with its outcome, a loading spinner and, for a non-empty
 * cart, a checkout button. Every change the user makes goes back to the view model as a
 * CartUiEvent. Only the checkout button navigates, and it does so directly through the
 * NavController of the hosting view.
 */
package com.synotec.source.merch.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.navigation.findNavController
import checkout.CheckoutFragmentArgs
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cart2.CartViewModel
import app.data2.UrlRewriter
import app.dispatch3.PaletteViewPainter
import app.flow.ManagerViewModel
import app.navigation.destinations.RequestDispatcher
import com.synotec.amp.R

/** The cart: its lines with their quantities and prices, the subtotal, the promo code and
 * the way to checkout. */
@Composable
fun CartScreen(
    paletteViewPainter: PaletteViewPainter,
    viewModel: ManagerViewModel,
    urlRewriter: UrlRewriter,
    requestDispatcher: RequestDispatcher,
    cartViewModel: CartViewModel = viewModel(),
) {
    // collectAsState recomposes the screen on each new UI state, so everything below is rebuilt
    // from that one snapshot.
    val state by cartViewModel.uiState.collectAsState()
    val cart = state.cart
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            if (state.itemCount > 0) stringResource(R.string.merch_cart_count, state.itemCount) else stringResource(R.string.merch_cart_empty),
            style = MaterialTheme.typography.titleLarge,
        )
        if (state.isError) Text(stringResource(R.string.merch_cart_error))
        // A null cart shows no lines, no subtotal and no checkout button; the heading then depends
        // only on itemCount.
        cart?.items?.forEach { line ->
            val variant = line.product.selectedVariant
            Text(line.product.title, style = MaterialTheme.typography.titleMedium)
            variant?.selectedOptions?.takeIf { it.isNotEmpty() }?.let { options -> Text(options.joinToString(" / ") { it.value }) }
            Row {
                // A line without a selected variant has no id to send, so it shows only its price.
                if (variant != null) {
                    // There is no lower bound here: from quantity 1 the minus button sends
                    // ChangeQuantity with 0, which removes the line.
                    TextButton({ cartViewModel.onUiEvent(CartUiEvent.ChangeQuantity(variant.id, line.quantity - 1)) }) { Text("−") }
                    Text(stringResource(R.string.merch_product_quantity, line.quantity), Modifier.padding(12.dp))
                    // Plus is disabled once the line reaches its maximum; for example, quantity 5
                    // with maxQuantity 5 cannot go higher.
                    TextButton({ cartViewModel.onUiEvent(CartUiEvent.ChangeQuantity(variant.id, line.quantity + 1)) }, enabled = line.quantity < line.maxQuantity) { Text("+") }
                }
                // The price is the currency symbol joined to the amount string, so "$" and "12.00"
                // give "$12.00"; no other formatting is applied.
                Text(line.price.currencySymbol + line.price.amount, Modifier.padding(12.dp))
            }
        }
        if (cart != null) Text(stringResource(R.string.merch_cart_subtotal, cart.subtotal.currencySymbol + cart.subtotal.amount))
        // rememberSaveable keeps the typed code across recreation, and the code is not cleared
        // after it is applied.
        var code by rememberSaveable { mutableStateOf("") }
        OutlinedTextField(code, { code = it }, label = { Text(stringResource(R.string.merch_cart_promo_code)) }, singleLine = true)
        // Applying needs a non-blank code and a loaded cart; the code is sent as typed, without
        // trimming.
        Button({ cartViewModel.onUiEvent(CartUiEvent.ApplyPromoCode(code)) }, enabled = code.isNotBlank() && cart != null) {
            Text(stringResource(R.string.merch_cart_promo_apply))
        }
        state.promoCode?.let { Text(stringResource(R.string.merch_cart_promo_applied, it)) }
        state.rejectedPromoCode?.let { Text(stringResource(R.string.merch_cart_promo_invalid, it)) }
        if (state.isLoading) CircularProgressIndicator()
        if (cart != null && cart.totalQuantity > 0) {
            val view = LocalView.current
            // The checkout destination receives the cart's checkout URL as its arguments bundle.
            Button({ view.findNavController().navigate(R.id.checkoutFragment, CheckoutFragmentArgs(cart.checkoutUrl).toBundle()) }) {
                Text(stringResource(R.string.merch_cart_checkout))
            }
        }
    }
}
