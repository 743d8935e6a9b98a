package mapping

/** The values registered under a key, or null when none are. */
interface MappedValuesProvider {
    fun getMappedValues(key: Any?): Iterable<Any?>?
}
