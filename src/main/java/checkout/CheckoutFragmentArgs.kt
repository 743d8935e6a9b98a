/*
 * Puts the checkout URL into a Bundle under the key checkoutUrl and reads it back, so the key must
 * match in both directions.
 */
package checkout

import android.os.Bundle
import androidx.navigation.NavArgs

/** The checkout screen's argument: the address of the cart's checkout. */
data class CheckoutFragmentArgs(val checkoutUrl: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("checkoutUrl", checkoutUrl) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
            // A missing key or a null value throws, since the URL has no default.
            val checkoutUrl = bundle.getString("checkoutUrl")
                ?: throw IllegalArgumentException("Required argument \"checkoutUrl\" is missing and does not have an android:defaultValue")
            return CheckoutFragmentArgs(checkoutUrl)
        }
    }
}
