/*
 * Contract for writing a View into a file, paired with the file extension and MIME type to use
 * when sharing it.
 */
package com.belrelia.sdk.ui.utils.sharing

import android.view.View
import java.io.File

interface ContentSharingProvider {

    fun saveContentIntoFile(content: View, destination: File, targetWidth: Int, targetHeight: Int)

    val fileExtension: String

    val contentMimeType: String

}
