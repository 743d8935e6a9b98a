package com.synotec.amp

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ShopStub

/** The shop (J55-J57) on the example products (stubs/servers/shop-example) served by the shop stub. */
@RunWith(AppTestRunner::class)
class ShopTest {

    private val products = File(System.getProperty("user.dir"), "../../stubs/servers/shop-example").canonicalFile

    private val content = """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},${contentItem(2, "product", "Festival Tee")}],
        "itemRelationships":[{"id":1,"childId":1},{"id":2,"childId":2,"parentId":1,"rank":0}],
        "itemExtraProperties":[{"id":1,"itemId":2,"propertyName":"productId","revision":1,"value":"tee"}]}"""

    /** J55: a product item opens the product; an option picks its variant and price; "Add to cart" keeps it on the device. */
    @Test
    fun aProductIsChosenAndAdded() = addTheWhiteTee { activity, _ ->
        val locator = (activity.application as AmpApplication).generatedComponent() as app.di2.ServiceLocator
        val cart = locator.localCartRepository.get() as cart.remote.LocalCartRepository
        assertEquals(listOf("gid://shopify/ProductVariant/tee-s-white" to 1), runBlocking { cart.itemPairs() })
    }

    /** J56: the cart shows the line synced with the shop's cart; a quantity and a promo code change its price, an unknown code is refused. */
    @Test
    fun theCartChangesQuantityAndTakesAPromoCode() = addTheWhiteTee { activity, shown ->
        tap(shown, "View cart")
        assertEquals("CartFragment", report("cart", activity))
        assertTrue(composeTexts(activity.window.decorView).containsAll(listOf("Cart (1)", "Festival Tee", "S / White", "Subtotal: $27.00")))
        tap(shown, "+")
        assertTrue(composeTexts(activity.window.decorView).containsAll(listOf("Quantity: 2", "Subtotal: $54.00")))
        type(shown, "Promo code", "SUMMER10")
        tap(shown, "Apply")
        assertTrue(composeTexts(activity.window.decorView).containsAll(listOf("Subtotal: $48.60", "Promo code SUMMER10 applied")))
        type(shown, "Promo code", "NOPE")
        tap(shown, "Apply")
        assertTrue(composeTexts(activity.window.decorView).containsAll(listOf("Subtotal: $48.60", "The promo code NOPE is not valid.")))
    }

    /** J57: checkout opens the cart's checkout; the order placed there comes back: the cart on the device is emptied. */
    @Test
    fun theCheckoutReturnsOnCompletion() = addTheWhiteTee { activity, shown ->
        tap(shown, "View cart")
        tap(shown, "Checkout")
        val sheet = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sheet.toString(), sheet.any { "Festival Tee (S / White) × 1" in it })
        tapDialog(shown, "Pay now")
        assertEquals("CartFragment", report("after checkout", activity))
        assertTrue(composeTexts(activity.window.decorView).contains("Your cart is empty"))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Order gid://shopify/Order/"))
    }

    private fun addTheWhiteTee(check: (FragmentActivity, MutableList<Activity>) -> Unit) = ShopStub(products, 8395).use {
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            tap(shown, "Festival Tee")
            assertEquals("ProductFragment", report("product", activity))
            assertTrue(composeTexts(activity.window.decorView).containsAll(listOf("Festival Tee", "$25.00", "Size", "M", "Colour", "White")))
            tap(shown, "White")
            assertTrue(composeTexts(activity.window.decorView).contains("$27.00"))
            tap(shown, "Add to cart")
            assertTrue(composeTexts(activity.window.decorView).contains("Added to cart"))
            check(activity, shown)
        }
    }
}
