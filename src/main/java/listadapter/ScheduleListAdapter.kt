package listadapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.datetime.format.DateFormatter
import app.datetime.format.TimeFormat
import app.dispatch3.PaletteViewPainter
import com.synotec.source.databinding.ItemScheduleListBinding
import schedulelist.ScheduleTile

/**
 * The rows of a schedule list, one per tile: title, stage (or subtitle), start–end time, and a
 * button that adds the event to the user's schedule or removes it. A tap on a row calls [onClick],
 * a tap on its button [onToggle]; a row whose event runs now is tinted with the highlight colour.
 */
class ScheduleListAdapter(
    private val formatter: DateFormatter,
    private val colors: ListColors,
    private val painter: PaletteViewPainter,
    private val onClick: (ScheduleTile) -> Unit,
    private val onToggle: (ScheduleTile) -> Unit,
) : ListAdapter<ScheduleTile, ScheduleListAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemScheduleListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemScheduleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        painter.paint(binding.root)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tile = getItem(position)
        with(holder.binding) {
            titleText.text = tile.title
            titleText.setTextColor(colors.primary)
            subtitleText.text = tile.location ?: tile.subtitle
            subtitleText.setTextColor(colors.secondary)
            detailsText.text = formatter.format(TimeFormat, tile.startTime) + " – " + formatter.format(TimeFormat, tile.endTime)
            detailsText.setTextColor(colors.secondary)
            val now = System.currentTimeMillis()
            root.setBackgroundColor(if (now in tile.startTime until tile.endTime) colors.highlight else Color.TRANSPARENT)
            actionIcon.setImageResource(if (tile.isAdded) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
            actionIcon.imageTintList = ColorStateList.valueOf(if (tile.isAdded) colors.accent else colors.secondary)
            actionIcon.setOnClickListener { onToggle(tile) }
            root.setOnClickListener { onClick(tile) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ScheduleTile>() {
            override fun areItemsTheSame(oldItem: ScheduleTile, newItem: ScheduleTile) =
                oldItem.id == newItem.id && oldItem.startTime == newItem.startTime

            override fun areContentsTheSame(oldItem: ScheduleTile, newItem: ScheduleTile) = oldItem == newItem
        }
    }
}
