package appinfo

/** The presents repository binding of the app's singleton graph; no screen in the build reads it yet. */
class PresentsRepository
