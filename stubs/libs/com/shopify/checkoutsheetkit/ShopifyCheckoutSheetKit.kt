// Stand-in for Shopify's Checkout Sheet Kit (com.shopify:checkout-sheet-kit, not served): only the
// members the app calls. The real kit shows the shop's web checkout in a sheet; this one opens the
// checkout URL (GET: the page's text, shown in a dialog), and its "Pay now" posts to that URL and
// reports the order the server answers (`{"orderId": ...}`) as completed; "Cancel" reports a
// cancelled checkout, a failed request a failed one. Payment is not rebuilt.
package com.shopify.checkoutsheetkit

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.google.gson.JsonParser
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ShopifyCheckoutSheetKit {

    private val client = OkHttpClient()

    @JvmStatic
    fun present(checkoutUrl: String, context: ComponentActivity, checkoutEventProcessor: DefaultCheckoutEventProcessor) {
        request(checkoutUrl, null, checkoutEventProcessor) { page ->
            AlertDialog.Builder(context)
                .setTitle("Checkout")
                .setMessage(page)
                .setPositiveButton("Pay now") { _, _ ->
                    request(checkoutUrl, "{}", checkoutEventProcessor) { answer ->
                        val orderId = JsonParser.parseString(answer).asJsonObject.get("orderId").asString
                        checkoutEventProcessor.onCheckoutCompleted(CheckoutCompletedEvent(OrderDetails(orderId)))
                    }
                }
                .setNegativeButton("Cancel") { _, _ -> checkoutEventProcessor.onCheckoutCanceled() }
                .setOnCancelListener { checkoutEventProcessor.onCheckoutCanceled() }
                .show()
        }
    }

    /** GETs (or POSTs [body] to) [url] off the main thread and hands the answer to [onAnswer] on it. */
    private fun request(url: String, body: String?, processor: DefaultCheckoutEventProcessor, onAnswer: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val answer = runCatching {
                val request = Request.Builder().url(url).apply { if (body != null) post(body.toRequestBody()) }.build()
                client.newCall(request).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    response.body?.string().orEmpty()
                }
            }
            main.post { answer.fold(onAnswer) { processor.onCheckoutFailed(CheckoutException(it.message ?: "Checkout failed")) } }
        }
    }
}

/** What the checkout reports to the app. */
abstract class DefaultCheckoutEventProcessor(val context: Context) {
    abstract fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent)

    abstract fun onCheckoutFailed(error: CheckoutException)

    abstract fun onCheckoutCanceled()
}

class CheckoutCompletedEvent(val orderDetails: OrderDetails)

class OrderDetails(val id: String)

open class CheckoutException(val errorDescription: String) : Exception(errorDescription)
