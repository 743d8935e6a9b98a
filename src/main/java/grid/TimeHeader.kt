package grid

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.graphics.withTranslation
import app.data2.UrlRewriter
import app.datetime.format.DateFormatter
import com.synotec.source.R
import schedule.ScheduleDataSources
import schedule.ScheduleGridConfig

/**
 * The schedule grid's time header: one label per hour, each [width] px wide, in a row [height] px
 * high; drawn through [view] (a time-header view, see TimeHeaderViewHolder). [formatter] formats
 * the labels with the domain's settings.
 */
class TimeHeader(val context: Context, sources: ScheduleDataSources) {
    var width = 0
    var height = 0
    val labels: MutableList<String> = ArrayList()
    var view: View? = null
    val formatter = Formatter(sources.adsProvider, sources.aegDateTimeFormatter)

    /** The domain settings ([context]) and the date formatter the labels are written with. */
    class Formatter(val context: UrlRewriter, val dateFormatter: DateFormatter)

    /** Draws the labels side by side, starting [left] px in (after the row header). */
    fun drawLabels(canvas: Canvas, left: Int) {
        val view = view ?: return
        val holder = view.tag as TimeHeaderViewHolder
        labels.forEachIndexed { index, label ->
            holder.label.text = label
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            view.layout(0, 0, width, height)
            canvas.withTranslation((left + index * width).toFloat(), 0f) { view.draw(this) }
        }
    }
}

/** A time-header view styled from [config]: the time marks' background, text colour and font. */
class TimeHeaderViewHolder(view: View, config: ScheduleGridConfig) {
    val label: TextView = view.findViewById(R.id.grid_header_label)

    init {
        view.setBackgroundColor(config.timeMarkBackgroundColor)
        label.setTextColor(config.timeMarkTextColor)
        config.timeMarkFont?.let { label.typeface = it.typeface; label.textSize = it.size }
        view.tag = this
    }
}
