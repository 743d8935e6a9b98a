package com.belrelia.sdk.auth.ui.base

/**
 * A rule a new password must pass; [Match] is passed when the repeated password equals it.
 */
enum class PasswordRequirement {
    MinLength,
    UpperCase,
    LowerCase,
    Digit,
    Match;

    companion object {
        const val MIN_LENGTH = 8

        /**
         * The rules [password] passes, with [repeated] as its confirmation.
         */
        fun passed(password: String, repeated: String): List<PasswordRequirement> = entries.filter {
            when (it) {
                MinLength -> password.length >= MIN_LENGTH
                UpperCase -> password.any(Char::isUpperCase)
                LowerCase -> password.any(Char::isLowerCase)
                Digit -> password.any(Char::isDigit)
                Match -> password.isNotEmpty() && password == repeated
            }
        }
    }
}
