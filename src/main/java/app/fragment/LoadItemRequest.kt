package app.fragment

import com.synotec.presents.data.model.Item

/** Loads the content a screen shows for [Item]; it suspends until the load is done. */
fun interface LoadItemSuspend {
    suspend fun load(item: Item)
}
