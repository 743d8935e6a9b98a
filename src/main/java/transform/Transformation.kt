package transform

import android.graphics.Bitmap

import app.size.Size

/**
 * Transforms bitmaps. Two transformations are equal when their [cacheKey]s are equal.
 */
abstract class Transformation {

    /** Key that identifies this transformation; used for equality, hashing and [toString]. */
    abstract val cacheKey: String

    /**
     * Transforms [input].
     *
     * @param input The [Bitmap] to be transformed.
     * @param size The size the input image will be displayed in.
     */
    abstract suspend fun transform(input: Bitmap, size: Size): Bitmap

    /**
     * Equality rests only on cacheKey, so two instances of different subclasses with the same key
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Transformation && cacheKey == other.cacheKey)
    }

    /**
     * Hashes the same key as equals so equal transformations share a hash.
     */
    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return "Transformation(cacheKey=$cacheKey)"
    }
}
