package grid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The schedule grid's saved state: the view's own ([superState]), its scroll offsets (px) and zoom. */
@Parcelize
class SavedState(
    val superState: Parcelable?,
    val scrollX: Int,
    val scrollY: Int,
    val scale: Float,
) : Parcelable
