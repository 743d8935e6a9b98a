/*
 * Builds InputValidator instances from simple predicates on strings or any value. Each factory
 * passes a lambda to check. Validators are invokable, so isNullOr can run another one on non-null
 * values. Validators from the provider overloads read their comparison value each time they run.
 */
package com.belrelia.sdk.ui.utils.input

import java.util.regex.Pattern

@Suppress("unused")
object InputValidators {

    fun <T> check(condition: (T) -> Boolean) = InputValidator<T>(condition)

    /**
     * max defaults to min, so length(4) accepts exactly four characters; the range is inclusive,
     * so length(2, 5) accepts "ab" through "abcde".
     */
    fun length(min: Int, max: Int = min) = check<String> {
        it.length in min..max
    }

    fun empty() = check<String>(String::isEmpty)

    /**
     * Uses isNotBlank, so a whitespace-only string such as "  " fails both this and empty().
     */
    fun notEmpty() = check<String>(String::isNotBlank)

    fun <T> notNull() = check<T> {
        it != null
    }

    /**
     * The pattern is compiled again on every check, and matches() requires the whole string to
     * match, not just a part of it.
     */
    fun regex(pattern: String) = check<String> {
        Pattern.compile(pattern).matcher(it).matches()
    }

    fun regex(pattern: Regex) = check<String>(pattern::matches)

    fun <T> eq(item: T) = check<T> { other ->
        other == item
    }

    /**
     * The provider is called on every check, so the expected value can change between validations.
     */
    fun <T> eq(itemProvider: () -> T) = check<T> { other ->
        other == itemProvider()
    }

    fun <T> notEq(item: T) = check<T> { other ->
        other != item
    }

    fun <T> notEq(itemProvider: () -> T) = check<T> { other ->
        other != itemProvider()
    }

    fun isInt() = check<String> {
        it.toIntOrNull() != null
    }

    fun isFloat() = check<String> {
        it.toFloatOrNull() != null
    }

    fun isDouble() = check<String> {
        it.toDoubleOrNull() != null
    }

    fun <T> isNull() = check<T> {
        it == null
    }

    // Null passes; any other value must satisfy the supplied validator.
    fun <T> isNullOr(other: () -> InputValidator<T>) = check<T> {
        it == null || other().invoke(it)
    }
}
