/*
 * Supplies a fixed value: null when n is 0, ScrollConstants.empty otherwise.
 */
package app.scroll

class ConstantSupplier(n: Int) : () -> Any? {

    companion object {
        val nullSupplier = ConstantSupplier(0)
        val emptySupplier = ConstantSupplier(1)
    }
    val n = n

    override fun invoke(): Any? = when(n) { 0-> null ;else-> ScrollConstants.empty }
}
