package grid

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.graphics.withTranslation
import com.synotec.source.R
import schedule.ScheduleGridConfig

/**
 * The schedule grid's row header: one label per row (the stage names) in a column [width] px
 * wide, rows [height] px high; drawn through [view] (a row-header view, see RowHeaderViewHolder).
 * [hasPinned] when the grid has no timed events (the column is then hidden).
 */
class RowHeader(val context: Context) {
    var hasPinned = false
    var width = 0
    var height = 0
    val labels: MutableList<Any> = ArrayList()
    var view: View? = null

    /** Draws the labels one under another, starting [top] px down. */
    fun drawLabels(canvas: Canvas, top: Int) {
        val view = view ?: return
        if (width == 0) return
        val holder = view.tag as RowHeaderViewHolder
        labels.forEachIndexed { index, label ->
            holder.label.text = label.toString()
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            view.layout(0, 0, width, height)
            canvas.withTranslation(0f, (top + index * height).toFloat()) { view.draw(this) }
        }
    }
}

/** A row-header view styled from [config]: the stage background, name colour and font. */
class RowHeaderViewHolder(view: View, config: ScheduleGridConfig) {
    val label: TextView = view.findViewById(R.id.grid_header_label)

    init {
        view.setBackgroundColor(config.stageBackgroundColor)
        label.setTextColor(config.stageNameColor)
        config.stageFont?.let { label.typeface = it.typeface; label.textSize = it.size }
        view.tag = this
    }
}
