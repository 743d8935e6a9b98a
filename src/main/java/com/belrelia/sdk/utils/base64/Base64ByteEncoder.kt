/*
 * Implements ByteEncoder with Android's Base64, encoding with NO_WRAP so each value stays on one
 * line.
 */
package com.belrelia.sdk.utils.base64

import android.util.Base64

/** [ByteEncoder] writing Base64 without line breaks. */
public class Base64ByteEncoder : ByteEncoder {
    override fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
    override fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
