package app.features

/** A feature that shows its own diagnostics; the SDK status screen looks it up by this type. */
interface DiagnosticsFeature
