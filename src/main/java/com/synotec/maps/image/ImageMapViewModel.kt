package com.synotec.maps.image

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.davemorrissey.labs.subscaleview.ImageSource
import com.synotec.presents.data.model.Item
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The image map screen's state: the map image of the item, downloaded into the app's cache so
 * the zoomable view can tile it from a file. A failed download falls back to the copy cached
 * before, so the map still shows offline.
 */
class ImageMapViewModel(application: Application) : AndroidViewModel(application) {

    private val client = OkHttpClient()
    private val mutableState = MutableLiveData<ImageSource>()

    /** The map image to show; set after each successful load. */
    val state: LiveData<ImageSource> = mutableState

    /** Loads [item]'s map image (its image URL) and publishes it. */
    fun loadMap(item: Item) {
        val url = item.imageUrl
        if (url.isBlank()) return
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) { download(url) }
            if (file != null) mutableState.value = ImageSource.uri(file.absolutePath)
        }
    }

    private fun download(url: String): File? {
        val dir = File(getApplication<Application>().cacheDir, "maps").apply { mkdirs() }
        val file = File(dir, "map_" + Integer.toHexString(url.hashCode()))
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    val part = File(dir, file.name + ".part")
                    part.outputStream().use { out -> body.byteStream().copyTo(out) }
                    part.renameTo(file)
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "Map image download failed: %s", url)
        }
        return file.takeIf { it.exists() && it.length() > 0 }
    }
}
