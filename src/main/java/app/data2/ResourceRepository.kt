package app.data2

import android.support.v4.media.session.a_2
import finder.ResourceFinder
import loader.ResourceLoader
import resource.Resource
import resource.ResourceType

class ResourceRepository(
    val resourceLoader: ResourceLoader,
    val resourceFinder: ResourceFinder
) {
    // Falls back to treating the path as a plain URL when nothing was resolved
    suspend fun resolveResource(path: String): Resource {
        return a_2.T {
            ResourceFetchTask(path, this@ResourceRepository).invoke()
        } ?: Resource(path, ResourceType.URL)
    }
}
