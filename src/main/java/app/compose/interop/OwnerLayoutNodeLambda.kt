/*
 * Builds a new q_2 on each call from the stored context, factory, composition context, registry
 * and flags, and returns only its layoutNode. The ownerView must be a non-null q0_2, or the cast
 * throws.
 */
package app.compose.interop

import P0.q0_2
import android.content.Context
import android.view.View

class OwnerLayoutNodeLambda(
    private val context: Context,
    private val factory: (Context) -> View,
    private val compositionContext: e0.o_2,
    private val saveableRegistry: n0.k_2,
    private val flags: Int,
    private val ownerView: View?,
) : () -> Any {

    override fun invoke(): Any {
        val owner = ownerView as q0_2
        val component = q_2(
            context,
            factory,
            compositionContext,
            saveableRegistry,
            flags,
            owner,
        )
        return component.layoutNode
    }
}
