/*
 * Asks the store to resolve the string, treating it as a plain URL when catchingOrNull yields
 * null.
 */
package app.data2

import app.model.ResolvedResource
import app.model.ResourceType

private suspend fun resolveFallbackScope(
    resolver: String,
    store: ResourceRepository,
): ResolvedResource {
    return catchingOrNull {
        store.resolveResource(resolver)
    } ?: ResolvedResource(resolver, ResourceType.URL)
}
