/*
 * A verification event marker holding one email address.
 */
package app.verification

data class VerifyCode(
    val email: String
) : VerificationEventMarker {

    override fun toString(): String {
        return "VerifyCode(email=$email)"
    }
}
