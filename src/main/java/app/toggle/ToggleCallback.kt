package app.toggle

/** Told when the switch of the toggle menu's entry [id] is turned on or off. */
fun interface ToggleCallback {
    fun onToggled(id: Int, checked: Boolean)
}
