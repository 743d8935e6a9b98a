/*
 * A view action carrying the address to resend a code to. It has value equality on that email, so
 * two actions with the same address, or both null, are equal.
 */
package app.verification

import base.ViewAction

class ResendCodeAction(val email: String?) : ViewAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResendCodeAction) return false

        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        return email?.hashCode() ?: 0
    }

    override fun toString(): String = "ResendCode(email=$email)"

}
