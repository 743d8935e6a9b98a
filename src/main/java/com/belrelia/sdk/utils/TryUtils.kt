@file:JvmName("TryUtils")

package com.belrelia.sdk.utils

/** Runs [block] and returns its value, or null when it throws. */
public inline fun <T> tryOrNull(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    null
}
