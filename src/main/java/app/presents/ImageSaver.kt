package app.presents

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.VisibleForTesting
import app.dialog.AlertDialogHelper
import dispatch.DispatcherProvider as AppSettings
import app.setup.PermissionRequester
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Saves bitmaps as JPEG images to the device's shared image collection.
 */
class ImageSaver(
    private val appCompatContext: Context,
    private val permissionObserver: PermissionRequester,
    private val alertDialogHelper: AlertDialogHelper,
    appSettings: AppSettings
) {

    @VisibleForTesting
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    companion object {
        @VisibleForTesting
        val COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    }

    /**
     * Save the provided [bitmap] as an image from the specified [context].
     *
     * @param context the context from which to save the image
     * @param filename the name of the file to which the image will be saved
     * @param bitmap the bitmap to be saved as an image
     * @param scope the scope used to launch the follow-up work on the main thread
     * @return the Uri of the saved image, or null if the image could not be saved
     */
    fun saveImage(
        context: Context,
        filename: String,
        bitmap: Bitmap,
        scope: CoroutineScope
    ):Uri?{
        val resolver = context.applicationContext.contentResolver

        // Image collection on the primary external volume where available.
        val imageCollection = if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
            // VOLUME_EXTERNAL_PRIMARY exists only from API 29, so older releases fall back to the
            // legacy external images URI.
            MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // Create a new Media file record.
        val newImageDetails = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                // IS_PENDING 1 keeps the new item hidden from other apps while its bytes are still
                // being written. The column exists only from API 29.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        // If insert returns null, no record exists, so nothing is written and null is returned.
        val uri = resolver.insert(imageCollection, newImageDetails) ?: return null

        try {
            resolver.openOutputStream(uri, "w")?.use {
                // Quality 100 is the maximum JPEG quality. The use block closes the stream before
                // the pending flag is cleared below.
                bitmap.compress(COMPRESS_FORMAT, 100, it)
            }

            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                // Now that we're finished, update the record so the file is
                // available to other applications.
                newImageDetails.clear()
                // The values were cleared first, so this update changes only the pending flag and
                // does not resend the name or type.
                newImageDetails.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, newImageDetails, null, null)
            }
            // Toasts must be shown on the main thread. The launch returns at once, so the scan and
            // return do not wait for the toast.
            scope.launch(Dispatchers.Main){
                showSavedToastCoroutine(context)
            }

            // Let the media scanner index the new file.
            MediaScannerConnection.scanFile(context,
                arrayOf(uri.path!!),
                null,
                null)

            return uri
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught here. Any other exception from writing reaches
            // the caller.
            Timber.d("FileNotFoundException + $newImageDetails ")
            resolver.delete(uri, null, null)
            return null
        }
    }
}
