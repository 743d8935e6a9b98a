/*
 * A deferred no-argument callback that uses kind to choose what it passes to block. Kind 0 passes
 * a canceled-call error result; any other kind passes the shared LayerNodes scope.
 */
package app.network.call

import com.shopify.buy3.GraphError
import graph.CallResult
import rendering.LayerNodes

class CallbackLambda(
    val kind: Int,
    val block: (Any?) -> Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val error = CallResult(GraphError.CallCanceledError(null, null))
            block(error)
            Unit
        }
        else -> {
            // Lets the block configure the shared scope, then rebuilds its outline.
            val result = LayerNodes.sharedScope
            block(result)
            // Recomputed after block so the outline reflects any shape, size, direction or density
            // that block changed.
            result.outline = result.shape.createOutline(result.size, result.layoutDirection, result.density)
            Unit
        }
    }
}
