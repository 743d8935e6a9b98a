package app.util

/** This value, or [default] when it is null. */
fun Boolean?.orDefault(default: Boolean): Boolean = this ?: default
