package app.fragment

/** A true/false state a screen observes, such as whether it is loading. */
data class BooleanFlag(val value: Boolean)
