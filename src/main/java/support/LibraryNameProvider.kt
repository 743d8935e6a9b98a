package support

/** Names the library a class belongs to, from two parts of its name; null when none. */
interface LibraryNameProvider {
    fun getLibraryName(first: String, second: String): String?
}
