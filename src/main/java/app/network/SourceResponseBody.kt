/*
 * Wraps an okio BufferedSource so that closing the wrapper closes the source.
 */
package app.network

data class SourceResponseBody(val source: okio.BufferedSource) : AutoCloseable {

    override fun close() {
        source.close()
    }
}
