/*
 * A single shared function object whose every invocation returns null.
 */
package lambda

object NullSupplier : () -> Any? {
        override fun invoke(): Any? = null
    }
