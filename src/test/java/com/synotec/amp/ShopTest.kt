package com.synotec.amp

import android.app.Activity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
    fun aProductIsChosenAndAdded() = ShopStub(products, 8395).use {
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            tap(shown, "Festival Tee")
            assertEquals("ProductFragment", report("product", activity))
            assertTrue(composeTexts(activity.window.decorView).containsAll(listOf("Festival Tee", "$25.00", "Size", "M", "Colour", "White")))
            tap(shown, "White")
            assertTrue(composeTexts(activity.window.decorView).contains("$27.00"))
            tap(shown, "Add to cart")
            assertTrue(composeTexts(activity.window.decorView).contains("Added to cart"))
            val locator = (activity.application as AmpApplication).generatedComponent() as app.di2.ServiceLocator
            val cart = locator.localCartRepository.get() as cart.remote.LocalCartRepository
            assertEquals(listOf("gid://shopify/ProductVariant/tee-s-white" to 1), runBlocking { cart.itemPairs() })
        }
    }
}
