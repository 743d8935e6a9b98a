package decoder

import fetch.SourceResult
import okio.BufferedSource
import request.Options

/**
 * A [DecoderFactory] that tries to create a [SvgDecoder]
 * only if the provided image source looks like SVG image data.
 * The decision to use [SvgDecoder] is made based on the MIME type or by
 * checking the start of the content for the expected markers.
 */
class SvgDecoderFactory : DecoderFactory {

  override fun create(result: SourceResult, options: Options): Decoder? {
    // A matching MIME type skips the content scan; otherwise the header and marker decide.
    if (!(result.mimeType == "image/svg+xml" || hasSvgTag(result.source.source()))) {
      return null
    }

    return SvgDecoder(result.source, options)
  }

  private fun hasSvgTag(source: BufferedSource): Boolean {
    // The content must start with HEADER_BYTES before any marker search.
    if (!source.rangeEquals(0, HEADER_BYTES)) { return false }

    require(MARKER_BYTES.size > 0) { "bytes is empty" }
    // The marker has to fit completely within the first 1024 bytes.
    val maxBytes = 1024L - MARKER_BYTES.size
    var offset = 0L
    while (true) {
      if (offset >= maxBytes) { break }
      // Jumps to the next candidate first byte; -1 means none before maxBytes.
      offset = source.indexOf(MARKER_BYTES[0], offset, maxBytes)
      if (offset == -1L) break

      if (source.rangeEquals(offset, MARKER_BYTES)) {
        return true
      }

      // Moves past a failed match so the same offset is not found again.
      offset += 1L
    }

    return false
  }

  /**
   * All instances are interchangeable, so any two compare equal and share one hash.
   */
  override fun equals(other: Any?) = other is SvgDecoderFactory

  override fun hashCode() = true.hashCode()
}
