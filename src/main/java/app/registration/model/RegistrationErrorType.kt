package app.registration.model

/** A field of the registration form that failed validation, and how. */
enum class RegistrationErrorType {
    WeekendNumber,
    RegistrationCode,
    FirstName,
    LastName,
    Email,
    EmailNotValid,
    PhoneNumber,
    BirthYearIncorrectYear,
    BirthYearIncorrectAge,
    LoyaltyId,
    Policy,
}
