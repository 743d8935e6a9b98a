package com.belrelia.sdk.ui.utils.input

/**
 * One check of an input value: invoking it tells whether [value] passes [condition].
 */
class InputValidator<T>(private val condition: (T) -> Boolean) : (T) -> Boolean {
    override fun invoke(value: T): Boolean = condition(value)
}
