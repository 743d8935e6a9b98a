package patterns

/**
 * File extensions (as they end a url, before any query) of the resources a web page may be served
 * from the app's own store: the images the image store keeps, and the pages' styles, scripts and
 * fonts the resource store keeps.
 */
enum class UrlPattern(val value: String) {
    PNG("png"),
    JPG("jpg"),
    JPEG("jpeg"),
    CSS("css"),
    JS("js"),
    TTF("ttf"),
    OTF("otf");

    companion object {
        /** The extensions resolved through the image store. */
        val imageExtensions: List<UrlPattern> = listOf(PNG, JPG, JPEG)
    }
}
