package app.model

/** A resource resolved for offline use: [path] is a file path, a bundled asset URL or the remote URL, per [type]. */
data class ResolvedResource(val path: String, val type: ResourceType)
