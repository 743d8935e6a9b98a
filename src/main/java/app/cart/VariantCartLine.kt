package app.cart

import Fe.G_2

data class StorefrontMechanise(val variantId: String, val quantity: Int) {
    /**
     * Builds the cart line input for a variant.
     */
    fun toLine(): G_2 {
        val merchandise = He.c_2(variantId)
        val line = G_2()
        line.e = He.d_2.a()
        line.d = merchandise
        // Replaces the value set two lines above; only this quantity is kept.
        line.e = He.d_2(quantity, true)
        return line
    }
}
