/*
 * Derives one unique name from the URL and reuses it as the cache file name, the lookup key for
 * bundled resources and the name passed to the download. Each return path logs the type it settled
 * on.
 */
package app.data2

import app.model.ResolvedResource
import app.model.ResourceType
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import java.io.File

// Looks for a cached file first, then a bundled resource, then downloads; falls back to the URL itself.
internal suspend fun resolveFileCoroutine(
    resolver: ResourceRepository,
    url: String,
): ResolvedResource {
    val hashFileName = resolver.resourceFinder.uniqueName(url)

    Napier.d("Unique name for $url is $hashFileName")

    val resourceFinder = resolver.resourceFinder

    // The path is kept only when that file already exists; otherwise cacheFile is null and the
    // search moves on.
    val cacheFile = File(resourceFinder.cacheDir(), hashFileName).path.takeIf { File(it).exists() }

    if (cacheFile != null) {
        return ResolvedResource(cacheFile, ResourceType.FILE).also<ResolvedResource> {
            Napier.log(LogLevel.DEBUG, null, null, "Found ${it.type} resource for $url")
        }
    }

    val localFile = resourceFinder.findResource(hashFileName)
    if (localFile != null) {
        return ResolvedResource(localFile, ResourceType.RESOURCE).also<ResolvedResource> {
            Napier.log(LogLevel.DEBUG, null, null, "Found ${it.type} resource for $url")
        }
    }

    // When catchingOrNull yields null for the download, the URL itself is returned with type URL,
    // so a failed download still gives a result.
    return (catchingOrNull {
        downloadImage(resolver, url, hashFileName)
    }?.let { filePath ->
        ResolvedResource(filePath, ResourceType.FILE)
    } ?: ResolvedResource(url, ResourceType.URL))
        .also<ResolvedResource> {
            Napier.log(LogLevel.DEBUG, null, null, "Found ${it.type} resource for $url")
        }
}
