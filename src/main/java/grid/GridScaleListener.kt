package grid

import android.view.ScaleGestureDetector
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView

/** Pinch zoom of the schedule grid: each step scales [gridView] by the pinch's factor; the end of a pinch settles it. */
class GridScaleListener(private val gridView: ScheduleGridView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        gridView.scaleBy(detector.scaleFactor)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        gridView.endScale()
    }
}
