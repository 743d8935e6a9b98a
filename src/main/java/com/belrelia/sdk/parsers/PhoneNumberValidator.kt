/*
 * Accepts a string only if all of it matches Android's Patterns.PHONE expression.
 */
package com.belrelia.sdk.parsers

import android.util.Patterns

class PhoneNumberValidator {
    fun isPhoneNumberValid(number: String): Boolean {
        return Patterns.PHONE.pattern().toPattern().matcher(number).matches()
    }
}
