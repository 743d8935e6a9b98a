package events

/**
 * What the email verification screen reports to its view model: an address to verify, or one of
 * the fixed signals (dismiss the error, go to the landing page, go to sign-up).
 */
abstract class EmailVerificationEvent
