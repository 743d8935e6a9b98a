package app.registration.model

/**
 * What the wristband registration form holds when Continue is pressed. [weekend] is the chosen
 * weekend's number (1 first), -1 when none is chosen; [phoneValid] is the phone picker's verdict.
 */
data class RegistrationForm(
    val weekend: Int,
    val registrationCode: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val birthYear: String,
    val loyaltyId: String,
    val policyAccepted: Boolean,
    val optIn: Boolean,
    val phoneValid: Boolean,
)
