package app.mime

/** Content types the app hands to other apps. */
enum class MimeType(val value: String) {
    TextPlain("text/plain"),
}
