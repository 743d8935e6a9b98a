package app.settings2

/** The address of the page listing the open-source software the app uses, opened from the token screen. */
object OpenSourceLicensesLink : ValueSetting("OpenSourceLicensesLink", null)
