/*
 * Collects the saver's permission results and hands each result map to
 * saveImageWithPermissionCoroutine; collectLatest moves on to a newer map, and this call suspends
 * until the results flow completes.
 */
package app.presents

import Uh.i0_2
import android.content.Context
import android.graphics.Bitmap
import holders.CoroutineScopeHolder
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.collectLatest

suspend fun saveImageCoroutine(
    saver: ImageSaver,

    context: Context,
    fileName: String,
    bitmap: Bitmap,
    scope: CoroutineScopeHolder,
     imageSavingJob: ObjectRef<i0_2?>,
) {
    saver.permissionHelper.results.collectLatest { resultMap ->
        saveImageWithPermissionCoroutine(resultMap, saver, context, fileName, bitmap, scope, imageSavingJob)
    }
}
