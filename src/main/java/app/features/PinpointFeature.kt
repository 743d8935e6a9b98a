package app.features

/** A feature that reports to Pinpoint itself; the SDK status screen looks it up by this type. */
interface PinpointFeature
