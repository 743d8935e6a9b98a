package app.data2

import finder.ResourceFinder
import loader.ResourceLoader
import app.model.ResolvedResource
import app.model.ResourceType

class ResourceRepository(
    val resourceLoader: ResourceLoader,
    val resourceFinder: ResourceFinder
) {
    // Falls back to treating the path as a plain URL when nothing was resolved
    suspend fun resolveResource(path: String): ResolvedResource {
        return catchingOrNull {
            ResourceFetchTask(path, this@ResourceRepository).invoke()
        } ?: ResolvedResource(path, ResourceType.URL)
    }
}
