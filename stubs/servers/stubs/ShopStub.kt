package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the shop's Storefront GraphQL API, which can't be had here: a small HTTP server on
 * 127.0.0.1 answering `POST /api/VERSION/graphql` (the query text the app's cart code writes, as
 * the Storefront SDK's stand-in posts it) from what a tester put into [folder]; carts are kept in
 * memory.
 *
 * - `node(id:"gid://shopify/Product/ID")`: the product in `folder/products/ID.json`, written as the
 *   Storefront API gives a product (id, title, vendor, descriptionHtml, options with optionValues,
 *   images and variants as `{"edges":[{"node":{...}}]}`; a variant has id, title, price
 *   `{"amount","currencyCode"}`, image, selectedOptions, availableForSale, currentlyNotInStock,
 *   quantityAvailable); `null` when there is no such file.
 * - `cart(id:)`, `cartCreate(input:{lines:[...]})`, `cartLinesAdd`, `cartLinesUpdate`,
 *   `cartLinesRemove`: the cart with its lines (each line's merchandise the variant of the
 *   products' files, with its product), quantities and subtotal; its checkout URL is
 *   `/checkout/CART` on this server.
 * - `cartDiscountCodesUpdate(cartId:,discountCodes:[CODE])`: the cart's promo code, checked against
 *   `folder/promo-codes.json` (`{"CODE": PERCENT}`): a listed code takes its percentage off each
 *   line's total and the subtotal, and the cart's `discountCodes` tell whether the code applies.
 * - `GET /checkout/CART`: the checkout page's text (the lines and the total); `POST /checkout/CART`
 *   places the order (kept in [orders], the cart emptied) and answers `{"orderId": ...}`.
 */
class ShopStub(private val folder: File, port: Int = 0) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The carts: each one's lines as (line id, variant id, quantity). */
    private val carts = mutableMapOf<String, MutableList<Line>>()
    private var lastId = 0

    /** The orders placed: each one's id, cart and total. */
    val orders = mutableListOf<String>()

    /** Each cart's promo code. */
    private val promoCodes = mutableMapOf<String, String>()

    private data class Line(val id: String, val variantId: String, var quantity: Int)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path.startsWith("/checkout/")) return checkout(exchange)
        val query = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val data = synchronized(carts) { answer(query) }
        val bytes = JsonObject().apply { add("data", data) }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (data == null) 400 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun checkout(exchange: HttpExchange) {
        val id = "gid://shopify/Cart/${exchange.requestURI.path.substringAfterLast('/')}"
        val text = synchronized(carts) {
            val cart = cart(id)
            val total = cart?.getAsJsonObject("cost")?.getAsJsonObject("subtotalAmount")?.get("amount")?.asString
            when {
                cart == null -> null
                exchange.requestMethod == "POST" -> {
                    val order = "gid://shopify/Order/${++lastId}"
                    orders.add("$order cart $id total $total")
                    carts[id]?.clear()
                    """{"orderId":"$order"}"""
                }
                else -> cart.getAsJsonObject("lines").getAsJsonArray("edges").joinToString("\n") { edge ->
                    val line = edge.asJsonObject.getAsJsonObject("node")
                    val merchandise = line.getAsJsonObject("merchandise")
                    "${merchandise.getAsJsonObject("product").get("title").asString} (${merchandise.get("title").asString}) × ${line.get("quantity").asInt}"
                } + "\nTotal: $total"
            }
        }
        val bytes = (text ?: "No such checkout").toByteArray()
        exchange.sendResponseHeaders(if (text == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(query: String): JsonObject? {
        val cartId = Regex("cartId:\"([^\"]*)\"").find(query)?.groupValues?.get(1)
        val field = Regex("^(?:mutation)?\\{(\\w+)").find(query)?.groupValues?.get(1) ?: return null
        return JsonObject().apply {
            when (field) {
                "node" -> add("node", product(Regex("gid://shopify/Product/([^\"]+)").find(query)?.groupValues?.get(1).orEmpty()))
                "cart" -> add("cart", cart(Regex("cart\\(id:\"([^\"]*)\"").find(query)?.groupValues?.get(1).orEmpty()))
                "cartCreate" -> {
                    val id = "gid://shopify/Cart/${++lastId}"
                    carts[id] = mutableListOf()
                    add(field, payload(addLines(id, query)))
                }
                "cartLinesAdd" -> add(field, payload(addLines(cartId.orEmpty(), query)))
                "cartLinesUpdate" -> {
                    Regex("\\{id:\"([^\"]*)\",quantity:(\\d+)\\}").findAll(query).forEach { match ->
                        carts[cartId]?.firstOrNull { it.id == match.groupValues[1] }?.quantity = match.groupValues[2].toInt()
                    }
                    carts[cartId]?.removeAll { it.quantity <= 0 }
                    add(field, payload(cart(cartId.orEmpty())))
                }
                "cartLinesRemove" -> {
                    val ids = Regex("\"([^\"]*)\"").findAll(Regex("lineIds:\\[([^\\]]*)]").find(query)?.groupValues?.get(1).orEmpty())
                        .map { it.groupValues[1] }.toSet()
                    carts[cartId]?.removeAll { it.id in ids }
                    add(field, payload(cart(cartId.orEmpty())))
                }
                "cartDiscountCodesUpdate" -> {
                    val code = Regex("discountCodes:\\[\"([^\"]*)\"").find(query)?.groupValues?.get(1)
                    if (code == null) promoCodes.remove(cartId) else promoCodes[cartId.orEmpty()] = code
                    add(field, payload(cart(cartId.orEmpty())))
                }
                else -> return null
            }
        }
    }

    private fun addLines(cartId: String, query: String): JsonObject? {
        val lines = carts[cartId] ?: return null
        Regex("\\{merchandiseId:\"([^\"]*)\",quantity:(\\d+)\\}").findAll(query).forEach { match ->
            val (variantId, quantity) = match.destructured
            val line = lines.firstOrNull { it.variantId == variantId }
            if (line != null) line.quantity += quantity.toInt() else lines.add(Line("gid://shopify/CartLine/${++lastId}", variantId, quantity.toInt()))
        }
        return cart(cartId)
    }

    private fun payload(cart: JsonObject?) = JsonObject().apply {
        add("cart", cart)
        add("userErrors", JsonArray())
    }

    private fun product(id: String): JsonObject? =
        File(folder, "products/$id.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonObject }
            ?.apply { addProperty("__typename", "Product") }

    /** The variant [variantId] of the products' files, with its product (without its variants). */
    private fun variant(variantId: String): JsonObject? {
        val products = folder.resolve("products").listFiles { file -> file.name.endsWith(".json") }.orEmpty()
        for (file in products) {
            val product = JsonParser.parseString(file.readText()).asJsonObject
            val variants = product.remove("variants")?.asJsonObject?.getAsJsonArray("edges") ?: continue
            val node = variants.map { it.asJsonObject.getAsJsonObject("node") }.firstOrNull { it.get("id").asString == variantId }
            if (node != null) return node.deepCopy().apply {
                addProperty("__typename", "ProductVariant")
                add("product", product)
            }
        }
        return null
    }

    private fun cart(id: String): JsonObject? {
        val lines = carts[id] ?: return null
        val code = promoCodes[id]
        val percent = code?.let { File(folder, "promo-codes.json").takeIf { it.isFile }?.let { f -> JsonParser.parseString(f.readText()).asJsonObject.get(code)?.asInt } }
        var subtotal = BigDecimal.ZERO
        var currency = "USD"
        val edges = JsonArray()
        lines.forEach { line ->
            val variant = variant(line.variantId) ?: return@forEach
            val price = variant.getAsJsonObject("price")
            currency = price.get("currencyCode").asString
            val full = BigDecimal(price.get("amount").asString).multiply(BigDecimal(line.quantity))
            val total = if (percent == null) full else full.multiply(BigDecimal(100 - percent)).divide(BigDecimal(100))
            subtotal += total
            edges.add(JsonObject().apply {
                add("node", JsonObject().apply {
                    addProperty("__typename", "CartLine")
                    addProperty("id", line.id)
                    addProperty("quantity", line.quantity)
                    add("cost", JsonObject().apply { add("totalAmount", money(total, currency)) })
                    add("merchandise", variant)
                })
            })
        }
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("checkoutUrl", "$baseUrl/checkout/${id.substringAfterLast('/')}")
            addProperty("totalQuantity", lines.sumOf { it.quantity })
            add("cost", JsonObject().apply { add("subtotalAmount", money(subtotal, currency)) })
            add("lines", JsonObject().apply { add("edges", edges) })
            add("discountCodes", JsonArray().apply {
                if (code != null) add(JsonObject().apply { addProperty("code", code); addProperty("applicable", percent != null) })
            })
        }
    }

    private fun money(amount: BigDecimal, currency: String) = JsonObject().apply {
        addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString())
        addProperty("currencyCode", currency)
    }
}
