package variants

import shop.model.OptionValue

/**
 * The option values of the selected variant with [attribute] set to [value]: the option of that
 * name takes the new value, and an option not yet among [current] is added at the end.
 */
fun compute(attribute: String, value: String, current: List<OptionValue>?): List<OptionValue> {
    val options = current.orEmpty()
    return if (options.any { it.name == attribute }) {
        options.map { if (it.name == attribute) OptionValue(attribute, value) else it }
    } else {
        options + OptionValue(attribute, value)
    }
}
