/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer that passes each changed value
 * straight to that function. The kind number selects a when branch in onChanged,
 * getFunctionDelegate, equals and hashCode, but every branch, checked one by one, does the same
 * thing, so kind never alters behaviour. Equality and hash both come from the wrapped function
 * alone, which keeps them consistent with each other.
 */
package app.flow

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * kind is kept only to pick branches, so two observers built with different kind values but the
 * same function are equal and hash alike.
 */
class CallbackObserver(val kind: Int, val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * A null value reaches function unchanged, and the function decides what an absent value
     * means.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            6 -> function
            else -> function
        }
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, not only
     * CallbackObserver instances, and the two sides are never compared by kind.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }

            1 -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }

            2 -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }

            3 -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }

            4 -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }

            5 -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }

            6 -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }

            else -> {
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            }
        }
    }

    /**
     * Matches equals: equal delegates give equal hashes, so hash-based collections treat wrappers
     * of one function as one entry.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> {
                getFunctionDelegate().hashCode()
            }

            1 -> {
                getFunctionDelegate().hashCode()
            }

            2 -> {
                getFunctionDelegate().hashCode()
            }

            3 -> {
                getFunctionDelegate().hashCode()
            }

            4 -> {
                getFunctionDelegate().hashCode()
            }

            5 -> {
                getFunctionDelegate().hashCode()
            }

            6 -> {
                getFunctionDelegate().hashCode()
            }

            else -> {
                getFunctionDelegate().hashCode()
            }
        }
    }
}
