package app.util.title

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private val articlePattern = Regex("\\b(a|an|the)\\b", RegexOption.IGNORE_CASE)
private val leadingThePattern = Regex("\\bthe\\s+\\b", RegexOption.IGNORE_CASE)
private val whitespacePattern = Regex("\\s+")

fun String.stripArticles(ignorePrefix: String): String {
    val lower = lowercase()
    // Words come from the lowercased string, so the result is always lowercase.
    var words = lower.splitWords()
    val firstWord = words.firstOrNull()
    // Only a first word that matches an article, and is not the ignored prefix, is dropped; for
    // "The Beatles" the result is "beatles".
    val strippedWords =
        firstWord?.takeIf { word ->
            !word.equals(ignorePrefix, true) && word.contains(articlePattern)
        }?.let { words.drop(1) } ?: words
    return strippedWords.joinToString(" ")
}

/**
 * Removes only the first "the" followed by whitespace, anywhere in the string, not just at its
 * start.
 */
fun String.stripLeadingThe(): String = lowercase().replaceFirst(leadingThePattern, "")


fun String?.parseBoolean(): Boolean? =
    when (this?.lowercase()) {
        "true" -> true
        "false" -> false
        else -> null
    }

/**
 * Parses the string as a [Boolean] or returns [default] if the string is invalid.
 *
 * Strings "true" and "false" in any case pattern (e.g., "TRUE", "False") are parsed as [Boolean] values.
 */
fun String?.parseBooleanOrDefault(default: Boolean): Boolean = parseBoolean() ?: default

/**
 * Returns the uppercased first character of the string without a leading "the".
 *
 * If that character is not an index letter and the remaining string is not blank, "#" is returned.
 */
fun String.indexLetter(): String {
    val sortName = stripLeadingThe()
    val firstChar = sortName.firstOrNull()
    // A blank sort name yields its first character uppercased, or "" when the name is empty,
    // instead of "#".
    return if (isIndexLetter(firstChar) || sortName.isBlank()) {
        firstChar?.toString().orEmpty().uppercase()
    } else {
        "#"
    }
}

/** Whether [c] heads its own section of an A-Z index: a Latin letter, in either case. */
private fun isIndexLetter(c: Char?): Boolean = c != null && c.uppercaseChar() in 'A'..'Z'

fun String.splitWords(): List<String> {
    val sequence = trim()
    return sequence.split(whitespacePattern)
}

fun parseIntList(arrayString: String): ArrayList<Int> {
    val arrayList: ArrayList<Int> = ArrayList()
    // Spaces are removed and entries that are not integers are skipped, so "1, x,3" gives [1, 3].
    for (item in arrayString.replace(" ", "").split(",")) {
        item.toIntOrNull()?.let {
            arrayList.add(it)
        }
    }
    return arrayList
}

fun parseUri(uri: String): Uri? {
    // The URL constructor is tried only when that lookup returns null; a malformed URL then yields
    // null.
    if (uri.toHttpUrlOrNull() == null) {
        try {
            URL(uri)
        } catch (e: MalformedURLException) {
            return null
        }
    }
    return Uri.parse(uri)
}
