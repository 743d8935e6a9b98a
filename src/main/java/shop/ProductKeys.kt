package shop

import app.settings2.StringKey

/** Item properties of merch products. */
object ProductKeys {
    /** The shop's product id; items without one are no products. */
    @JvmField
    val productId = StringKey("productId")
}
