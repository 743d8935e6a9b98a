/*
 * Turns callback-based Storefront cart calls into suspend functions and brings a remote cart in
 * line with a local list of variant id and quantity pairs. Each suspend method enqueues one call
 * through `api`, resumes its coroutine from the success or failure callback, and cancels the call
 * if the coroutine is cancelled. `createCart` either creates a new cart or loads an existing one
 * and hands it to `syncCartLines`. `syncCartLines` then makes separate `updateCart` mutations, one
 * after another, each using the id of the cart the previous step returned.
 */
package cart.remote

import app.data.CallbackDispatcher
import app.cart.CartQueryBuilder
import app.cart.CartCreateMutation
import app.cart.CartDiscountCodesMutation
import app.cart.CartLinesCallback
import app.cart.CartMutation
import app.cart.ProStoreConnection
import app.cart.ScopedCallback
import app.cart.StoreFrontCartLine
import app.cart.VariantCartLine
import logging.ErrorReporter
import checkout.CartResultHandler
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import com.synotec.source.merch.system.exception.MerchException
import shop.model.Cart
import com.shopify.buy3.Storefront.Cart as RemoteCart
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import shop.util.toCartModel

class RemoteCartRepository(private val api: CartQueryBuilder) {

    /**
     * With a null `cartId`, one create mutation carries every pair as a new line, so `[("v1", 2)]`
     * becomes one line of quantity 2. Otherwise the existing cart is loaded and reconciled with
     * `items`, and the result is that of `syncCartLines`.
     */
    suspend fun createCart(
        cartId: String?,
        items: List<Pair<String, Int>>
    ): Any? =
        if (cartId == null) {
            suspendCancellableCoroutine<Any?> { cont ->
                val sources = items.map { VariantCartLine(it.first, it.second) }
                // A null cart from the create callback resumes with null rather than failing, so
                // this branch can return null.
                val onCreated: CartResultHandler = { cont.resume(it?.toCartModel()) }
                val call = api.mutate(
                    CartCreateMutation(ArrayList(sources)),
                    ScopedCallback(0, onCreated),
                    { cont.resumeWithException(it) }
                )
                // Cancelling the caller's coroutine cancels the pending request as well.
                cont.invokeOnCancellation { call.cancel() }
            }
        } else {
            // Unlike the create branch, a missing cart is an error here, so `syncCartLines` only
            // ever receives a non-null cart.
            val response: RemoteCart = suspendCancellableCoroutine { cont ->
                val onCart: CartResultHandler = {
                    if (it == null) cont.resumeWithException(MerchException("No cart $cartId")) else cont.resume(it)
                }
                val call = api.query(
                    ProStoreConnection(cartId, api,1),
                    CallbackDispatcher(29, onCart),
                    { cont.resumeWithException(it) }
                )
                cont.invokeOnCancellation { call.cancel() }
            }
            syncCartLines(response, items)
        }

    /**
     * Example: remote lines A (variant v1, quantity 1) and B (v2, 3), with items `[("v1", 2),
     * ("v3", 1)]`. B is removed, v3 is added and A is set to 2, in that order. If a step throws,
     * the later steps do not run.
     */
    suspend fun syncCartLines(response : RemoteCart, items : List<Pair<String, Int>>): Any {
        // Matched pairs are taken out of this copy, so whatever is left has no remote line and
        // must be added. If `items` holds the same variant twice, only one is matched and the
        // other is added as a new line.
        val updatedList = items.toMutableList()
        val missingLines = mutableListOf<String>()
        val needsUpdateLines = mutableListOf<StoreFrontCartLine>()
        // Match the remote lines to the local items by variant id
        response.toCartModel().items.forEach { item ->
            val nodeId = item.id
            val lines = item
            // Lines with no variant or no variant id are skipped here and are left for the cleanup
            // step below.
            item.product.selectedVariant?.let { line ->
                val id = line.id ?: return@let
                val match = updatedList.firstOrNull { it.first == id }
                if (match == null) {
                    missingLines.add(nodeId)
                } else {
                    updatedList.remove(match)
                    // Equal quantities need no mutation.
                    if (match.second != lines.quantity) {
                        needsUpdateLines.add(StoreFrontCartLine(nodeId, match.second))
                    }
                }
            }
        }
        val linesToAdd = updatedList.map {  VariantCartLine(it.first, it.second) }
        // Reassigned after every mutation, so each later step and the final result see the newest
        // cart.
        var lastUpdated = response
        // Always reads the id of the most recently updated cart
        val cartId = { lastUpdated.toCartModel().id }
        // Each block runs only when its list is non-empty, so an already matching cart costs no
        // mutations.
        missingLines.takeIf(List<String>::isNotEmpty)?.let { lineIds ->
            val updated = updateCart(cartId = cartId(), lines = lineIds)
            lastUpdated = updated
        }
        linesToAdd.takeIf(List<VariantCartLine>::isNotEmpty)?.let { lines ->
            val updated = updateCart(cartId = cartId(), linesToAdd = lines)
            lastUpdated = updated
        }
        needsUpdateLines.takeIf(List<StoreFrontCartLine>::isNotEmpty)?.let { lines ->
            val updated = updateCart(cartId = cartId(), linesToUpdate = lines)
            lastUpdated = updated
        }
        var cart = lastUpdated.toCartModel()
        // Lines without a variant or with a zero quantity are removed
        cart.items.mapNotNull { item ->
            val quantity = item.product.selectedVariant?.let { item.quantity }
            item.id.takeIf { quantity == null || quantity == 0 }
        }.takeIf(List<String>::isNotEmpty)?.let { lineIds ->
            lastUpdated = updateCart(cartId = cartId(), lines = lineIds)
            cart = lastUpdated.toCartModel()
        }
        ErrorReporter.log("Remote cart updated: $cart")
        // If no mutation ran, this is the model of the cart as first fetched.
        return cart
    }

    suspend fun fetchProduct(id: String) : Storefront.Product? = suspendCancellableCoroutine { cont ->
        val onProduct: (Storefront.Product?) -> Unit = { cont.resume(it) }
        val call = api.query(
            ProStoreConnection("gid://shopify/Product/$id",api,0),
            CallbackDispatcher(28, onProduct),
            { cont.resumeWithException(it) }
        )
        cont.invokeOnCancellation { call.cancel() }
    }



    /**
     * Sends exactly one mutation. The first non-empty list wins in the order `lines` (ids to
     * remove), `linesToAdd`, `linesToUpdate`, and the other lists are ignored. If all three are
     * empty it throws `IllegalArgumentException`, and a null cart in the response fails with
     * `MerchException`.
     */
    suspend fun updateCart(
        cartId: String,
        lines: List<String> = emptyList(),
        linesToAdd: List<VariantCartLine> = emptyList(),
        linesToUpdate: List<StoreFrontCartLine> = emptyList()
    ): RemoteCart = suspendCancellableCoroutine { cont ->
        val onSuccess: (RemoteCart?) -> Unit = {
            if (it == null) cont.resumeWithException(MerchException("No cart $cartId")) else cont.resume(it)
        }
        val onFailure: (Throwable) -> Unit = { cont.resumeWithException(it) }
        val call = when {
            lines.isNotEmpty() -> api.mutate(CartMutation(cartId, lines,api,2), CartLinesCallback(onSuccess,2), onFailure)
            linesToAdd.isNotEmpty() -> api.mutate(CartMutation(cartId, linesToAdd,api,0), CartLinesCallback(onSuccess,1), onFailure)
            linesToUpdate.isNotEmpty() -> api.mutate(CartMutation(cartId, linesToUpdate,api,1), CartLinesCallback(onSuccess,0), onFailure)
            else -> throw IllegalArgumentException("Nothing to update")
        }
        cont.invokeOnCancellation { call.cancel() }
    }

    /**
     * `lineId` is sent as the variant of a new line with quantity 1.
     */
    suspend fun addToCart(
        cartId: String,
        lineId: String
    ): Any {
        // The id is added once, through the `linesToAdd` branch of updateCart.
        val shopifyCart = updateCart(
            cartId,
            linesToAdd = listOf(VariantCartLine(lineId, 1))
        )

        return shopifyCart.toCartModel()
    }

    /**
     * `lineId` is the id of an existing cart line, as used for quantity changes in
     * `syncCartLines`.
     */
    suspend fun updateLineQuantity(
        cartId: String,
        lineId: String,
        quantity: Int
    ): Any {
        val shopifyCart = updateCart(
            cartId = cartId,
            linesToUpdate = listOf(StoreFrontCartLine(lineId, quantity))
        )

        return shopifyCart.toCartModel()
    }

    /**
     * Sets the promo code of the cart [cartId] ([code] null removes it): the cart, and whether the
     * shop applies the code.
     */
    suspend fun updatePromoCode(cartId: String, code: String?): Pair<Cart, Boolean> = suspendCancellableCoroutine { cont ->
        val onSuccess: (Any?) -> Any? = { response ->
            val data = (response as GraphResponse<*>).data as Storefront.Mutation?
            val cart = (data?.get("cartDiscountCodesUpdate") as Storefront.CartDiscountCodesUpdatePayload?)?.get("cart") as RemoteCart?
            if (cart == null) {
                // Covers a missing response payload as well as a missing cart.
                cont.resumeWithException(MerchException("No cart $cartId"))
            } else {
                // A missing code list counts as empty, so nothing is applied.
                val applied = (cart.get("discountCodes") as List<*>?).orEmpty()
                    .any { (it as Storefront.CartDiscountCode).get("applicable") == true }
                // Clearing always reports true. A code the shop marks not applicable gives `(cart,
                // false)`.
                cont.resume(cart.toCartModel() to (code == null || applied))
            }
        }
        // A null code is sent as an empty list of codes.
        val call = api.mutate(CartDiscountCodesMutation(cartId, listOfNotNull(code)), onSuccess, { cont.resumeWithException(it) })
        cont.invokeOnCancellation { call?.cancel() }
    }

    /** Sends a cart mutation; the call is returned so that it can be cancelled. */
    private fun CartQueryBuilder.mutate(
        definition: Storefront.MutationQueryDefinition,
        onSuccess: (Any?) -> Any?,
        onFailure: (Throwable) -> Unit
    ) = createEnqueueCall(Storefront.mutation(definition), onSuccess, failureCallback(onFailure))

    /** Sends a Storefront read; the call is returned so that it can be cancelled. */
    private fun CartQueryBuilder.query(
        definition: Storefront.QueryRootQueryDefinition,
        onSuccess: (Any?) -> Any?,
        onFailure: (Throwable) -> Unit
    ) = createEnqueueCallWithCache(Storefront.query(definition), onSuccess, failureCallback(onFailure))

    /** The call's error is the GraphError of a failed call. */
    private fun failureCallback(onFailure: (Throwable) -> Unit): (Any?) -> Any? = { onFailure(it as Throwable) }
}
