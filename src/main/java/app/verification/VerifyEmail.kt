/*
 * Action asking the email view model to validate and check this address.
 */
package app.verification

import events.EmailVerificationEvent

data class VerifyEmail(val email: String) : EmailVerificationEvent()
