package com.belrelia.sdk.auth.api.accounts

/**
 * Helpers for the links the accounts and ticketing services hand back.
 */
internal object AccountsJsonHelper {

    /**
     * Appends [path] to the path of [url], with exactly one slash between them. A query on either
     * side is kept: the url's query parameters come first, then those of [path]; a fragment of the
     * url is kept at the end. For example "https://h/a?x=1" and "/b?y=2" give "https://h/a/b?x=1&y=2".
     */
    fun appendPath(url: String, path: String): String {
        val fragmentStart = url.indexOf('#')
        val fragment = if (fragmentStart >= 0) url.substring(fragmentStart) else ""
        val withoutFragment = if (fragmentStart >= 0) url.substring(0, fragmentStart) else url
        val (urlPath, urlQuery) = splitQuery(withoutFragment)
        val (addedPath, addedQuery) = splitQuery(path)

        val joinedPath = when {
            addedPath.isEmpty() -> urlPath
            else -> urlPath.trimEnd('/') + "/" + addedPath.trimStart('/')
        }
        val query = listOf(urlQuery, addedQuery).filter { it.isNotEmpty() }.joinToString("&")
        return joinedPath + (if (query.isNotEmpty()) "?$query" else "") + fragment
    }

    private fun splitQuery(value: String): Pair<String, String> {
        val queryStart = value.indexOf('?')
        return if (queryStart >= 0) {
            value.substring(0, queryStart) to value.substring(queryStart + 1)
        } else {
            value to ""
        }
    }
}
