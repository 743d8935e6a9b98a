package decoder

import android.support.v4.media.session.a_2
import okio.BufferedSource
import util.closeQuietly

/**
 * A simple implementation of [ImageSource], wrapping an existing [BufferedSource]
 * and providing simple access to its [source] and [metadata].
 * This class ensures that the [source] is not accessed after closing and provides a way
 * to close the underlying [BufferedSource] in a thread-safe manner.
 *
 * @param bufferedSource The [BufferedSource] that will be used as the source for the image data.
 * @param metadata    The metadata associated with the image source, accessible through the [metadata].
 */
class BufferedImageSource (

  /**
   * The underlying [BufferedSource] that provides the image data.
   */
  private val bufferedSource: BufferedSource?,

  override val metadata: a_2
): ImageSource() {

  /** Indicates whether this [BufferedImageSource] has been closed, preventing further access to the [source]. */
  private var closed = false

  /**
   * Synchronized with source() so a reader never gets the source after close has begun.
   */
  @Synchronized
  override fun close() {
    closed = true
    // Null source is skipped; close errors are swallowed, so closing twice does not throw.
    bufferedSource?.let(::closeQuietly)
  }

  @Synchronized
  override fun source(): BufferedSource {
    // Access after close fails fast with IllegalStateException.
    check(!closed) { "closed" }
    // Throws NullPointerException if the instance was built with no source.
    return bufferedSource!!
  }
}
