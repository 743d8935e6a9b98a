package app.webview

/** Told the height (in CSS pixels) of a web page's content once it is laid out; null when unknown. */
fun interface MainViewModelHolder {
    fun update(contentHeight: Int?)
}
