/*
 * Models a dotted version as four integers ordered part by part, so migrations can compare
 * versions.
 */
package com.belrelia.sdk.migrations

/**
 * Four-part version. Parts missing from or not numeric in a dotted code are 0.
 */
@Suppress("MagicNumber", "CollapsedIfThenElse")
internal data class Version(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val build: Int,
) : Comparable<Version> {

    constructor(
        code: String,
    ) : this(
        major = getFromCode(code, 0),
        minor = getFromCode(code, 1),
        patch = getFromCode(code, 2),
        build = getFromCode(code, 3),
    )

    /**
     * The first unequal part decides: for 2.10 against 2.9 the minors compare 10 > 9, so 2.10 is
     * newer.
     */
    override fun compareTo(other: Version): Int {
        return if (major != other.major) {
            major.compareTo(other.major)
        } else if (minor != other.minor) {
            minor.compareTo(other.minor)
        } else if (patch != other.patch) {
            patch.compareTo(other.patch)
        } else {
            build.compareTo(other.build)
        }
    }

    companion object {
        /**
         * Splits on dots and takes the part at index; for "3.1", index 2 has no element and gives
         * 0.
         */
        private fun getFromCode(code: String, index: Int) =
            code.split(".").drop(index).firstOrNull()?.toIntOrNull() ?: 0
    }
}
