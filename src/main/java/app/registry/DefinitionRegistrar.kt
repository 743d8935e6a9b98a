package app.registry

/**
 * Loops over elements whose type has no instance in the app end here: finding one is an error.
 */
object DefinitionRegistrar {

    /** Takes the element the iterator found and returns the error that reports it. */
    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Unexpected element: ${iterator.next()}")
}
