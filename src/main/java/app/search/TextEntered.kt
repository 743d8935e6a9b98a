package app.search

import com.synotec.presents.data.model.Item

/** The user typed [text] into the text input of [item]'s screen. */
data class TextEntered(val item: Item, val text: String)
