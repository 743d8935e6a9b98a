/*
 * Downloads an image from a URL to a path under the repository's base location on the IO
 * dispatcher. It returns the download result, or null when any failure other than cancellation
 * occurs.
 */
package app.data2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.Logger
import resource.DownloadTask

class ImageDownloadTask(
    private val repository: ResourceRepository,
    private val url: String,
    private val resourceName: String
) {

    suspend operator fun invoke() =
        try {
            val target = repository.resourceFinder.base() + resourceName
            val download = withContext(Dispatchers.IO) {
                DownloadTask(url, target, repository.resourceLoader).invoke()
            }
            Logger.debug("Resource $resourceName downloaded to:\n$download")
            download
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // becoming a null result.
            if (e is CancellationException) throw e
            Logger.log(LogLevel.WARNING, null, "Can't load image from $url because: ${e.message}")
            null
        }
}
