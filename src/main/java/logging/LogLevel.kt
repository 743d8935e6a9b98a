package logging

/** Log levels of the app's logging are Napier's. */
typealias LogLevel = io.github.aakira.napier.LogLevel
