package app.model

/** Where a resolved resource lives: a downloaded file, a file bundled with the app, or only its URL. */
enum class ResourceType { FILE, RESOURCE, URL }
