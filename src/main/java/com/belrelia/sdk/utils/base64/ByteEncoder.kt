package com.belrelia.sdk.utils.base64

/** Encodes bytes to text and back, for values the SDK stores or sends as strings. */
public interface ByteEncoder {
    public fun encode(bytes: ByteArray): String
    public fun decode(text: String): ByteArray
}
