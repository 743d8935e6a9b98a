package shop

/** Item properties of merch products. */
object ProductKeys {
    /** The shop's product id; items without one are no products. */
    const val productId: String = "productId"
}
