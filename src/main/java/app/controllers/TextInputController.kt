package app.controllers

import app.search.TextEntered

/** Takes what a text input screen reports: the text the user entered. */
fun interface TextInputController {
    fun dispatch(event: TextEntered)
}
