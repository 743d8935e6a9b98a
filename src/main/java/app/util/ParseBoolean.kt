package app.util

import app.util.title.parseBooleanOrDefault

/** [value] read as a boolean ("true"/"false" in any case); anything else gives [default]. */
fun parseBoolean(value: String?, default: Boolean): Boolean = value.parseBooleanOrDefault(default)
