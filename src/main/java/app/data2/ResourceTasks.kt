package app.data2

import app.model.ResolvedResource

/** Resolves [path] off the caller's thread (see [ResourceLoadTask]). */
class ResourceFetchTask(private val path: String, private val repository: ResourceRepository) {
    suspend operator fun invoke(): ResolvedResource = ResourceLoadTask(path, repository).invoke()
}

/** Cached file, then bundled resource, then a download; the URL itself when all fail. */
class ResourceResolveTask(private val path: String, private val repository: ResourceRepository) {
    suspend operator fun invoke(): ResolvedResource = resolveFileCoroutine(repository, path)
}

/** Downloads [url] into the resource cache under [fileName]; null when the download fails. */
internal suspend fun downloadImage(repository: ResourceRepository, url: String, fileName: String): String? =
    ImageDownloadTask(repository, url, fileName).invoke()
