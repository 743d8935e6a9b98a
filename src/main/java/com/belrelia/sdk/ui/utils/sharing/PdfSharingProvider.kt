/*
 * Draws a View onto a single PDF page of the target size and writes the document to the
 * destination file.
 */
package com.belrelia.sdk.ui.utils.sharing

import android.graphics.pdf.PdfDocument
import android.view.View
import java.io.File
import java.io.FileOutputStream

class PdfSharingProvider() : ContentSharingProvider {

    override fun saveContentIntoFile(
        content: View,
        destination: File,
        targetWidth: Int,
        targetHeight: Int
    ) {
        PdfDocument().apply {
            val pageInfo = PdfDocument.PageInfo.Builder(targetWidth, targetHeight, 1).create()
            val page = startPage(pageInfo)
            content.draw(page.canvas)
            // The page must be finished before writeTo, which fails while a page is still open.
            finishPage(page)
            try {
                FileOutputStream(destination).use {
                    writeTo(it)
                }
            } finally {
                // Runs even if opening or writing the file throws, so the document's resources are
                // always released.
                close()
            }
        }

    }

    override val fileExtension: String = "pdf"

    override val contentMimeType: String = "application/pdf"
}
