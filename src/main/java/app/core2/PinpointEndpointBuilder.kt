package app.core2

/**
 * The value the DI graph hands the push notifier as its second constructor argument (Service45
 * builds it with no arguments). The notifier keeps nothing of it: the Pinpoint endpoint is built
 * inside the notifier from the AWS configuration.
 */
class PinpointEndpointBuilder
