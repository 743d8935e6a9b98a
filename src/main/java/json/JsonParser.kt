package json

/** The app's JSON parser, under the name its services use. */
typealias JsonParser = JsonParser2
