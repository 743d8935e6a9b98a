package app.data2

import com.synotec.presents.data.model.Item
import com.synotec.presents.data.model.Keyword

/**
 * Each load suspends until its result is ready (the caller's continuation resumes it), so a result
 * can be delivered either immediately or later.
 */
interface EventSource {
    suspend fun loadEvents(index: Int): Item?

    suspend fun loadItem(index: Int): Item?

    suspend fun loadKeywords(): List<Keyword>

    suspend fun loadSettings(index: Int): List<Item>
}
