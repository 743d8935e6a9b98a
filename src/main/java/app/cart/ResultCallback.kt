/*
 * Unpacks a GraphCallResult: a Success sends its response to callback, a Failure sends its error
 * to error, and invoke always returns Unit.
 */
package app.cart

import com.shopify.buy3.GraphCallResult.Failure as a_2
import com.shopify.buy3.GraphCallResult.Success as b_2
import com.shopify.buy3.GraphCallResult as c_2

class ResultCallback(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val error: ((Any?) -> Any?)?,
    @JvmField val kind: Int
) : (Any?) -> Any {
    /**
     * With a null error function, failures are dropped without notice; any other result subtype
     * throws NoWhenBranchMatchedException.
     */
    override fun invoke(p1: Any?): Any {
        // Every kind handles the result in the same way.
        when (val result = p1 as c_2<*>) {
            is b_2<*> -> callback.invoke(result.response)
            is a_2 -> error?.invoke(result.error)
            else -> throw NoWhenBranchMatchedException()
        }

        return Unit
    }
}
