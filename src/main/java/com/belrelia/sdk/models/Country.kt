package com.belrelia.sdk.models

import java.util.Locale

/**
 * A country of the phone number and country pickers: ISO [code], display [name], international
 * [callingCode], and the input [mask] and digit limits of its national numbers.
 */
public data class Country(
    val code: String,
    val name: String,
    val callingCode: String,
    val mask: String = "",
    val maxLength: Int = MAX_DIGITS,
    val minLength: Int = MIN_DIGITS,
) {
    /** The ISO code, as the parsers name it. */
    val abbr: String
        get() = code

    /** The calling code as a number (0 when it is not numeric). */
    val phoneCode: Int
        get() = callingCode.filter(Char::isDigit).toIntOrNull() ?: 0

    /** The country's flag as a regional-indicator emoji. */
    val flag: String
        get() = code.uppercase(Locale.ROOT).takeIf { it.length == 2 && it.all { c -> c in 'A'..'Z' } }
            ?.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }
            ?.joinToString("")
            .orEmpty()

    public companion object {
        public const val MAX_DIGITS: Int = 15
        public const val MIN_DIGITS: Int = 4
    }
}
