/*
 * Decodes and builds byte strings in a companion object. Base64 text is decoded in the standard or
 * URL-safe alphabet and whitespace is skipped, while hex text and UTF-8 text are turned into
 * bytes. A prefix of a byte array can be copied into a byte string. Arrays of entries are split
 * into SubmitRequest lists along the x or y axis. The instance members do nothing, and isShutdown
 * returns true whatever has been called.
 */
package app.core2

import Lh.TextCharsets
import hg.EnvironmentTokens
import ig.ArrayHelpers
import app.network3.Shutdownable
import wi.ByteString
import wi.RangeChecks
import x0.ScheduleShareController
import x0.SubmitRequest
import x2.Update
import x2.UpdateConsumer
import xi.HexDigits
import yh.Options
import z5.Offsets
import java.util.concurrent.ConcurrentHashMap

class ByteStrings : Shutdownable, UpdateConsumer {
    constructor(options: Options) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor()

    override fun consume(update: Update) {
    }

    override fun isShutdown(): Boolean {
        return true
    }

    override fun shutdown() {
    }

    companion object {

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Ignore trailing '=' padding and whitespace.
            var limit = s.length
            // Only the end of the input is trimmed here. An '=' inside the text falls through to
            // the null return below. For "QQ==\n", limit drops to 2.
            while (limit > 0) {
                val c = s.get(limit - 1)
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            // outCount counts bytes written to out. inCount counts only alphabet characters, so
            // skipped whitespace does not shift the 4-character grouping.
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = s.get(pos)

                // Both '+' and '-' map to 62, and both '/' and '_' map to 63, so standard and
                // URL-safe input decode the same way.
                val bits: Int
                if (c in 'A'..'Z') {
                    bits = c.code - 65   // A..Z encoded as 0..25
                } else if (c in 'a'..'z') {
                    bits = c.code - 97 + 26 // a..z encoded as 26..51
                } else if (c in '0'..'9') {
                    bits = c.code - 48 + 52 // 0..9 encoded as 52..61
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    // Any other character, including an '=' before the trimmed tail, makes the
                    // whole decode return null.
                    return null
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    // word keeps shifting left without being reset, so older bits fall off the top
                    // of the Int. Only bits 0..23 are read, so those lost bits never matter.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // Worked example: for "QQ", each 'Q' is 16, so word = 16 shl 6 or 16 = 1040. Shifting
            // left by 12 gives 4259840, and shifting that right by 16 gives the single byte 65.
            val lastWordChars = inCount % 4
            if (lastWordChars == 1) {
                // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                return null
            } else if (lastWordChars == 2) {
                // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                word = word shl 12
                out[outCount++] = (word shr 16).toByte()
            } else if (lastWordChars == 3) {
                // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                word = word shl 6
                out[outCount++] = (word shr 16).toByte()
                out[outCount++] = (word shr 8).toByte()
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = ByteArray(outCount)
            out.copyInto(prefix, 0, 0, outCount)
            return ByteString(prefix)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length is rejected with IllegalArgumentException before any digit is read.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val d1 = HexDigits.decodeHexDigit(s.get(i * 2)) shl 4
                val d2 = HexDigits.decodeHexDigit(s.get(i * 2 + 1))
                // The first character of each pair gives the high four bits. If the digits decode
                // to 7 and 15, the byte is 112 + 15 = 127.
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(TextCharsets.utf8))
            // The source string is stored on the result together with its UTF-8 bytes.
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun fromEntriesXAxis(entries: Array<EnvironmentTokens>): SubmitRequest {
            // The array is copied shallowly. The x-axis variant ends at (infinity, 0), while the
            // y-axis variant ends at (0, infinity).
            return fromEntries(
                entries.copyOf(),
                Offsets.pack(0f, 0f),
                Offsets.pack(Float.POSITIVE_INFINITY, 0f)
            )
        }

        @JvmStatic
        fun fromEntries(
            entries: Array<EnvironmentTokens>,
            start: Long,
            end: Long
        ): SubmitRequest {
            // Each entry's second value must be a ScheduleShareController and its first a Number,
            // or the cast throws. Both lists keep the order of the entries.
            val lineEntries = entries.map { ScheduleShareController((it.second as ScheduleShareController).value) }
            val yAxis = entries.map { (it.first as Number).toFloat() }
            return SubmitRequest(lineEntries, yAxis, start, end)
        }

        @JvmStatic
        fun fromBytes(size: Int, bytes: ByteArray): ByteString {
            var size = size
            // This exact size value selects the whole array. Any other size is passed as is to the
            // range check.
            if (size == -1234567890) {
                size = bytes.size
            }

            // The range checked is offset 0 with count size against the array length, and it is
            // checked before the copy.
            RangeChecks.checkOffsetAndCount(bytes.size.toLong(), 0, size.toLong())
            return ByteString(ArrayHelpers.copyOfRange(bytes, 0, size))
        }

        @JvmStatic
        fun fromEntriesYAxis(entries: Array<EnvironmentTokens>): SubmitRequest {
            return fromEntries(
                entries.copyOf(),
                Offsets.pack(0f, 0f),
                Offsets.pack(0f, Float.POSITIVE_INFINITY)
            )
        }
    }
}
