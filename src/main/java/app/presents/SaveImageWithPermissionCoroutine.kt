/*
 * Handles one permission result map: it either shows a permission-required dialog or saves the
 * bitmap and then calls d(null) on the job held in imageSavingJob.
 */
package app.presents

import Uh.i0_2
import actions.ContextAction
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.synotec.source.R
import holders.CoroutineScopeHolder
import kotlin.jvm.internal.Ref.ObjectRef

fun saveImageWithPermissionCoroutine(
    it: Map<String, Boolean>, saver: ImageSaver, context: Context, fileName: String, bitmap: Bitmap, scope: CoroutineScopeHolder,
     imageSavingJob: ObjectRef<i0_2?>) {
    // An empty map counts as not denied, leaving the decision to the activity's own permission
    // check below.
    val isDenied = it.values.any { isGranted -> !isGranted }

    // Either a denied entry in the map or a missing WRITE_EXTERNAL_STORAGE grant on the activity
    // shows the dialog instead of saving.
    if (isDenied || saver.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

        // Fallback if permission denied
        saver.dialogHelper.show(
            title = context.getString(R.string.permission_required),
            message = context.getString(R.string.storage_permission_required_save_images),
            buttonName = context.getString(R.string.ok),
            ContextAction(context, 3)
        )
    } else {
        saver.saveImage(
            context,
            fileName,
            bitmap,
            scope
        )
        // When the holder's element is null, nothing is called after the save.
        imageSavingJob.element?.d(null)
    }
}
