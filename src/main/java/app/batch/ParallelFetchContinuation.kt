package app.batch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

// Starts one fetch per url and waits until all of them are done.
suspend fun CoroutineScope.fetchAll(urls: List<String>, sources: List<Any>): Boolean {
    // joinAll waits for every launched fetch; an empty list returns at once.
    urls.map { url ->
        launch { fetchImage(sources, url) }
    }.joinAll()
    return false
}
