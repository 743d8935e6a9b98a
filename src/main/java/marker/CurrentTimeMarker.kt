package marker

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import util.dpToPx

/**
 * The schedule grid's "now" line: its [paint], the [timeZone] the grid is laid out in, and how far
 * ([offset], px) left of the viewport's edge the grid scrolls the line when it jumps to now.
 */
class CurrentTimeMarker(context: Context) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = context.dpToPx(2).toFloat() }
    var timeZone: TimeZone = TimeZone.getDefault()
    val clipRect = Rect()
    val millisPerHour: Float = TimeUnit.HOURS.toMillis(1).toFloat()
    val offset: Int = context.dpToPx(48)
}
