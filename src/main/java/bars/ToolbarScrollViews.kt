package bars

import android.view.View
import com.synotec.source.core.ui.toolbar.AEGToolbar

/**
 * The views of a top bar that scroll out of sight with the content under it: the bar itself.
 */
fun AEGToolbar.scrollableViews(): List<View> = listOf(this)
