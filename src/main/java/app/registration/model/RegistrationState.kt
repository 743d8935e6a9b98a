package app.registration.model

/** The registration form's validation state, as the view model publishes it. */
sealed interface RegistrationState

/** Nothing to show: the form has not been checked yet, or it passed. */
object RegistrationIdle : RegistrationState

/** The form failed validation on [errors]. */
data class RegistrationErrorState(val errors: List<RegistrationErrorType>) : RegistrationState

/** The verdict of checking a form. */
sealed interface RegistrationResult

object RegistrationValid : RegistrationResult

data class RegistrationInvalid(val errors: List<RegistrationErrorType>) : RegistrationResult
