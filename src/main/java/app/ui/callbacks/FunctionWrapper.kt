package app.ui.callbacks

import handlers.NavigationHandler
import kotlin.jvm.internal.FunctionAdapter
import navigation.NavigationRequest

/**
 * Adapts a Kotlin function to [NavigationHandler]; equality and hash code follow the wrapped function.
 */
class FunctionWrapper(val kind: Int, private val function: (NavigationRequest) -> Unit) : NavigationHandler, FunctionAdapter {
    override fun navigate(request: NavigationRequest) {
        function(request)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two wrappers around the same function compare equal, so recomposition sees an unchanged
     * handler when the navigator reference is the same.
     */
    override fun equals(other: Any?): Boolean =
        if (other is NavigationHandler && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    /**
     * Hash code must follow the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
