package app.auth

/** The account state of a ticket e-mail address, as the ticketing partner's API gives it. */
sealed class EmailStatus

/** The address has an account waiting for the code mailed to it. */
data object Pending : EmailStatus()

/** The address has a verified account. */
data object Verified : EmailStatus()

/** No account has the address. */
data object NotExist : EmailStatus()
