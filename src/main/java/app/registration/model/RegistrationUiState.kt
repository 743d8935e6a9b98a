package app.registration.model

/** The registration screen's state: whether a registration is running, for the screen's item. */
data class RegistrationUiState(val isLoading: Boolean, val weekendCount: Int)

/** An error to show in the screen's dialog. */
data class RegistrationError(val title: String?, val message: String?)

/** What the screen's item says about the event: how many weekends it has. */
data class EventInfo(val weekendCount: Int)
