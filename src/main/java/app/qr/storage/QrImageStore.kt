package app.qr.storage

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The QR images fetched so far (base64), kept by their URL. */
class QrImageStore(context: Context) {
    private val preferences = context.getSharedPreferences("qr_images", Context.MODE_PRIVATE)

    fun qrImage(url: String): Flow<String?> = flowOf(preferences.getString(url, null))

    fun saveQrImage(url: String, image: String) {
        preferences.edit().putString(url, image).apply()
    }
}
