package grid

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import category.CategorySource
import model.ScheduleEvent
import schedule.ScheduleGridConfig
import util.dpToPx

/**
 * The tiles of the schedule grid, one view per entry of [items]: the event's title and stage on a
 * rounded background in the tile state's colours (in the user's schedule or not; a category colour
 * from [categoryItems] replaces the default background). A tap on a tile calls [onEvent] with its
 * event; [onUpdate] and [onUpdateScroll] let the grid redraw or measure again.
 */
class GridAdapter(
    private val context: Context,
    private val categoryItems: CategorySource?,
    private val config: ScheduleGridConfig,
    private val onEvent: ((ScheduleEvent) -> Unit)?,
    val onUpdate: () -> Unit,
    val onUpdateScroll: () -> Unit,
) : BaseAdapter() {

    val items: MutableList<GridItemEntry> = ArrayList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): GridItemEntry = items[position]

    override fun getItemId(position: Int): Long = items[position].event.tile.id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: createView()
        val holder = view.tag as GridViewHolder
        holder.bind(items[position].event)
        return view
    }

    private fun createView(): View {
        val padding = context.dpToPx(4)
        val title = TextView(context).apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END }
        val subtitle = TextView(context).apply { maxLines = 1; ellipsize = TextUtils.TruncateAt.END; textSize = 11f }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(subtitle)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val tile = FrameLayout(context).apply {
            addView(content)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply { setMargins(0, context.dpToPx(2), 0, context.dpToPx(2)) }
        }
        tile.tag = GridViewHolder(tile, content, title, subtitle)
        return tile
    }

    /** Binds [holder]'s views to [event]. */
    private fun GridViewHolder.bind(event: ScheduleEvent) {
        this.event = event
        val state = if (event.tile.isAdded) config.favoriteState else config.defaultState
        val background = categoryItems?.colorOf(event.tile.category)?.takeUnless { event.tile.isAdded } ?: state.backgroundColor
        content.background = GradientDrawable().apply {
            cornerRadius = context.dpToPx(4).toFloat()
            setColor(background)
        }
        title.text = event.tile.title
        subtitle.text = event.tile.location ?: event.tile.subtitle
        subtitle.visibility = if (subtitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        for (text in listOf(title, subtitle)) {
            text.setTextColor(state.textColor)
            state.font?.let { text.typeface = it.typeface }
        }
        state.font?.let { title.textSize = it.size }
        content.isClickable = true
        content.setOnClickListener { onEvent?.invoke(event) }
    }
}

/** The views of one grid tile: the tile, its [content] (the part the grid sizes), its texts, and the event it shows. */
class GridViewHolder(val view: View, val content: View, val title: TextView, val subtitle: TextView) {
    var event: ScheduleEvent? = null
}
