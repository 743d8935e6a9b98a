package app.search

import com.synotec.presents.data.model.Item

/** The arguments of a text input screen: the content item the typed text is for. */
data class TextInputArgs(val item: Item)
