package app.core

import com.synotec.source.feature.review.InAppReviewFragment
import app.fragment.TileMenuFragmentProvider

/**
 * One function object whose behaviour is picked by kind, and each branch casts receiver to the
 * type it expects. A receiver of the wrong type throws ClassCastException, and any unlisted kind
 * throws IllegalStateException.
 */
class MultiLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        7 -> (receiver as TileMenuFragmentProvider).invoke()
        // The receiver must be a list of at least three elements whose third element is an Int.
        13 -> ((receiver as List<Any?>)[2] as Int)
        26 -> (receiver as InAppReviewFragment)
        // Delegates to another instance, returning whatever its own kind yields.
        27 -> (receiver as MultiLambda).invoke()
        else -> throw IllegalStateException("MultiLambda kind $kind is left out: see MultiLambdaLeftOutKinds.kt")
    }
}
