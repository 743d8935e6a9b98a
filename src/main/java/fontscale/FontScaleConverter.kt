/*
 * Converts between sp and dp by interpolating over two lookup tables paired by index. Construction
 * rejects tables that are mismatched or empty. The two conversions call lerp with the same tables
 * in swapped roles. Equality, hashing and text all use the arrays' contents.
 */
package fontscale

import interpolation.lerp

/** [FontScale] that converts values by interpolating between the sp and dp lookup tables. */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScale {
    init {
        // An empty or mismatched pair throws IllegalArgumentException during construction.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun toDp(sp: Float): Float {
        return lerp(sp, toDpValues, fromSpValues)
    }

    override fun toSp(dp: Float): Float {
        return lerp(dp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is FontScaleConverter) {
            return false
        }

        // contentEquals compares elements, whereas an array's own equals only checks identity.
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // Combines the content hashes so that equal converters get equal hashes.
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        val fromSpValuesString = fromSpValues.contentToString()
        val toDpValuesString = toDpValues.contentToString()
        return "FontScaleConverter{fromSpValues=$fromSpValuesString, toDpValues=$toDpValuesString}"
    }
}
