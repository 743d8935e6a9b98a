package sfmc

/**
 * The marketing-cloud start-up binding of the app's singleton graph, built with no arguments.
 * The SDK itself is configured by [app.selleza.SfmcInitializer], which the app's start-up builds
 * around its marketing-cloud manager; this binding holds nothing of that setup.
 */
class SfmcInitializer
