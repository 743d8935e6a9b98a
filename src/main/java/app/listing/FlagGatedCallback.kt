package app.listing

import app.tickets.TextInput

// Mode 0 ignores its argument and passes the inverted flag on; mode 1 wraps the text
// and passes it on only while the flag is not set.
class FlagGatedCallback : (Any?) -> Any? {
    val mode: Int
    val callback: (Any?) -> Any?
    val flag: Boolean

    constructor(callback: (Any?) -> Any?, flag: Boolean) {
        this.mode = 0; this.callback = callback; this.flag = flag
    }

    override fun invoke(p: Any?): Any? {
        when (mode) {
            0 -> {
                // The argument is cast to Boolean to enforce its type, but its value is ignored.
                // Only the stored flag, inverted, is passed on.
                p as Boolean
                callback.invoke(!flag)
                return Unit
            }
            else -> {
                val value = p as String
                // While the flag is set, text input is silently dropped.
                if (!flag) callback.invoke(TextInput(value))
                return Unit
            }
        }
    }

    /**
     * Unlike the first constructor, this one takes the flag first and selects mode 1.
     */
    constructor(flag: Boolean, callback: (Any?) -> Any?) {
        this.mode = 1; this.flag = flag; this.callback = callback
    }
}
