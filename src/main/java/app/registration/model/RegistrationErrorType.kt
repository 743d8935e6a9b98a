/*
 * Ties each form check that can fail to the string resource shown for it, one constant per field.
 * Email and birth year each have two separate kinds of failure.
 */
package app.registration.model

import androidx.annotation.StringRes
import com.synotec.source.R

/** A field of the registration form that failed validation, and how; [message] tells the user. */
enum class RegistrationErrorType(@StringRes val message: Int) {
    WeekendNumber(R.string.pulse_registration_error_weekend),
    RegistrationCode(R.string.pulse_registration_error_code),
    FirstName(R.string.pulse_registration_error_first_name),
    LastName(R.string.pulse_registration_error_last_name),
    Email(R.string.pulse_registration_error_email),
    EmailNotValid(R.string.pulse_registration_error_email_not_valid),
    PhoneNumber(R.string.pulse_registration_error_phone),
    /**
     * The birth year has two separate messages, one for the year itself and one for the age it
     * gives.
     */
    BirthYearIncorrectYear(R.string.pulse_registration_error_birth_year),
    BirthYearIncorrectAge(R.string.pulse_registration_error_age),
    LoyaltyId(R.string.pulse_registration_error_loyalty_id),
    Policy(R.string.pulse_registration_error_policy),
}
