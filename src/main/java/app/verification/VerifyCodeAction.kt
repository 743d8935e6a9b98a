/*
 * Carries the email and entered code for a verification attempt. Equality compares both fields,
 * and the hash combines them with a 31 multiplier.
 */
package app.verification

import base.ViewAction

class VerifyCodeAction(val email: String?, val code: String): ViewAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyCodeAction) return false

        if (email != other.email) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        // A null email contributes 0, so the hash is then just 31 times 0 plus code.hashCode().
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String = "VerifyCode(email=$email, code=$code)"

}
