package textevents

/** The user entered [text] into a text input. */
data class TextEntered(val text: String)
