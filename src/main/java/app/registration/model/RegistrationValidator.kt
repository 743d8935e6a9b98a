package app.registration.model

/**
 * Holds what the registration form is checked against: the errors found in the last check (one
 * list, cleared before each check) and the top-level domains an email address may end in
 * (upper case, as IANA lists them); an empty list accepts any well-formed address.
 */
class RegistrationValidator {
    val errors: MutableList<RegistrationErrorType> = mutableListOf()
    val allowedEmailDomains: MutableSet<String> = mutableSetOf()
}
