package app.settings2

/**
 * The address of the app's ads-consent page. The settings screen shows its ads-consent row only
 * when the domain settings set it, and the row opens it.
 */
object AmpDiagnosticsCode : ValueSetting("AmpDiagnosticsCode", null)
