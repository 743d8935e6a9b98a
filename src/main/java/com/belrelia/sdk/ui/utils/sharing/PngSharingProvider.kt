/*
 * Draws a View into an in-memory bitmap of the target size and saves it to the destination file as
 * PNG.
 */
package com.belrelia.sdk.ui.utils.sharing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

class PngSharingProvider() : ContentSharingProvider {

    override fun saveContentIntoFile(
        content: View,
        destination: File,
        targetWidth: Int,
        targetHeight: Int
    ) {
        // ARGB_8888 keeps an alpha channel, so transparent areas of the view stay transparent in
        // the file.
        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        content.draw(canvas)
        FileOutputStream(destination).use {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    override val fileExtension: String = "png"

    override val contentMimeType: String = "image/png"
}
