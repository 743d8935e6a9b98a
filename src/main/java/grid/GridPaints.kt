package grid

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import util.dpToPx

/** The paints of the schedule grid's lines: [linePaint] the borders and row lines, [dividerPaint] the hour lines. */
class GridPaints(context: Context) {
    val lineWidth: Float = context.dpToPx(1).toFloat()
    val clipRect = Rect()
    val linePaint = Paint().apply { strokeWidth = lineWidth }
    val dividerPaint = Paint().apply { strokeWidth = lineWidth }
}
