/*
 * Hashes a string's UTF-8 bytes with the entry's digest algorithm and writes each byte as two
 * lowercase hex digits, so byte -1 becomes ff.
 */
package app.presents

import java.security.MessageDigest

enum class HashAlgorithm(private val algorithm: String) {

    SHA_256("SHA-256"),
;

    fun hashString(string: String): String {
        val bytes = MessageDigest.getInstance(algorithm).digest(string.toByteArray(Charsets.UTF_8))
        return bytes.fold("") { str, it -> str + "%02x".format(it) }
    }
}
