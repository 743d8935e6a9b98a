/*
 * Resolves a resource path through ResourceResolveTask on the default dispatcher and returns what
 * that task produces.
 */
package app.data2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceLoadTask(private val path: String, private val repository: ResourceRepository) {
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        ResourceResolveTask(path, repository).invoke()
    }
}
