package defaults

/** The default-configuration binding of the app's singleton graph, built with no arguments. */
class DefaultConfig
