/*
 * Renders a schedule as a scrollable, pinch-zoomable grid with one row per stage (track), one
 * column per started hour and one tile per event. The public setup builds the styling config and
 * adapter. Then update picks a day, turns its stages into events and runs bind (sizes, first call
 * only) and updateEvents (tile widths, headers, time bounds) before requesting layout. onMeasure
 * measures headers and tiles, may snap the horizontal scroll to the current time and clamps it,
 * and onDraw paints layers on top of each other. Scroll offsets (kept at or below 0), the clamped
 * scale and the grid's start and end times are shared by measuring, drawing and touch handling.
 */
package com.synotec.source.feature.schedule.grid.view

import android.content.Context
import android.graphics.Canvas
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import action.ComposeAction
import androidx.core.graphics.withSave
import androidx.core.graphics.withTranslation
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity as N_2
import category.CategorySource
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.format.DateFormatter
import app.datetime.format.LocaleDateFormat
import app.config.DimensionUtils
import fonts.FontsProvider
import schedule.ItemStateConfig
import schedule.MyScheduleViewModel
import schedulelist.ScheduleTile
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import java.text.SimpleDateFormat
import java.util.Locale
import grid.GridAdapter
import grid.GridBaseView
import grid.GridGestureListener
import grid.GridItemEntry
import grid.GridPaints
import grid.GridScaleListener
import grid.GridViewHolder
import grid.ItemLayout
import grid.ItemPlacement
import grid.RowHeader
import grid.RowHeaderViewHolder
import grid.SavedState
import grid.TimeHeader
import grid.TimeHeaderViewHolder
import javax.inject.Inject
import kotlin.concurrent.scheduleAtFixedRate
import action.ComposeAction as j_2
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import marker.CurrentTimeMarker
import model.ScheduleEvent
import schedule.ConvertedTimeFormat
import schedule.DefaultTimeFormat
import schedule.ScheduleDataSources
import schedule.ScheduleGridConfig
import app.settings2.ConvertUserEventTimesSetting
import timer.GridUpdateHolder
import util.dpToPx
import util.readSetting
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * Hilt injects the two lateinit fields below into this view.
 */
@AndroidEntryPoint
class ScheduleGridView(context: Context, attrs: AttributeSet) : GridBaseView(context, attrs) {
    /**
     * Guards bind so that only its first call applies; later calls return at once.
     */
    private var initialized = false

    /**
     * Viewport size without padding, set in onMeasure and read by clampScroll and
     * canScrollVertically.
     */
    private var viewportWidth = 0
    private var viewportHeight = 0
    /**
     * Row height and hour width in pixels, set once in bind; hourWidth feeds tile widths, header
     * columns and the time marker.
     */
    private var rowHeight = 0
    private var hourWidth = 0
    /**
     * Canvas translations for scrolling; clampScroll keeps each between the negative overflow and
     * 0.
     */
    private var scrollOffsetX = INITIAL_OFFSET
    private var scrollOffsetY = INITIAL_OFFSET
    /**
     * Grid time range from updateEvents; the start is moved to the full hour of the earliest
     * event.
     */
    private var gridStartMillis: Long = INITIAL_OFFSET.toLong()
    private var gridEndMillis: Long = INITIAL_OFFSET.toLong()
    /**
     * Callbacks stored by bind.
     */
    private var onItemClick: j_2? = null
    private var onUpdate: ComposeAction? = null

    @Inject
    lateinit var scheduleTimeFormatter: ScheduleDataSources

    @Inject
    lateinit var aegDateTimeFormatter: DateFormatter

    /**
     * Replaced by the config's zone in bind; it is used for the calendar property and the hour
     * rounding of gridStartMillis.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()

    /**
     * Header, marker, paints and tile layout hold the sizes and paints that updateEvents sets and
     * onDraw reads; the tile layout invalidates this view through its callback.
     */
    private val timeHeader = TimeHeader(context, scheduleTimeFormatter)
    private val currentTimeMarker = CurrentTimeMarker(context)
    private val rowHeader = RowHeader(context)
    private val gridPaints = GridPaints(context)
    private val itemLayout = ItemLayout(context) { invalidate() }
    /**
     * Holds the timer started by startUpdates, so that a later call can cancel it.
     */
    val timerHolder = GridUpdateHolder()
    /**
     * The first callback scrolls by the drag distance and redraws only if clampScroll moved an
     * offset and awakenScrollBars did not already invalidate. The second callback finds the tapped
     * child.
     */
    private val gestureDetector = GestureDetector(
        context,
        GridGestureListener(
            { distance ->
                if (clampScroll(distance.first, distance.second) && !awakenScrollBars()) invalidate()
            },
            findView@{ point ->
                // Hit-test in the coordinates of the scaled item tiles.
                val x = (point.first / tilesScale).toInt()
                // Tiles are drawn on a canvas scaled by tilesScale, so the touch point is divided
                // by it. The hit rect object is reused for each tile, and each child is tested
                // relative to its tile's top-left corner. The first match is returned.
                val y = (point.second / tilesScale).toInt()
                for (itemView in itemLayout.views) {
                    val hitRect = itemLayout.hitRect
                    itemView.getHitRect(hitRect)
                    if (hitRect.contains(x, y)) {
                        for (child in (itemView as ViewGroup).children) {
                            itemLayout.findView(child, (x - hitRect.left) to (y - hitRect.top))
                                ?.let { return@findView it }
                        }
                    }
                }
                // No tile contains the point.
                null
            },
        ),
    )
    /**
     * Applied scale of the grid and headers, held in 0.5–1.5 by setCurrentScale. intermediateScale
     * accumulates the factors of a pinch in scaleBy.
     */
    private var currentScale = 1.0f
    private var intermediateScale = currentScale

    /**
     * A new Calendar at the current time on every read.
     */
    private val calendar: Calendar
        get() = Calendar.getInstance(timeZone)

    /**
     * Unscaled content width: row header plus one hourWidth column per time label. Example: 96 +
     * 120 × 3 = 456.
     */
    private val neededViewWidth: Int
        get() = rowHeader.width + timeHeader.width * timeHeader.labels.size

    /**
     * Unscaled content height: one rowHeight per row label plus the time header.
     */
    private val neededViewHeight: Int
        get() = rowHeader.height * rowHeader.labels.size + timeHeader.height

    /**
     * Tiles stop growing above a scale of 1.1. At 1.5 the tiles are drawn at 1.1 while the grid is
     * drawn at 1.5.
     */
    private val tilesScale: Float
        get() = min(currentScale, 1.1f)

    /**
     * Compensates for the tile cap. At scale 1.5 it is 1.1 / 1.5 ≈ 0.733, and tile sizes are
     * divided by it, so size / 0.733 × 1.1 = size × 1.5 and the tiles still cover their grid
     * cells. At 1.1 or below it is 1.
     */
    private val adjustedTilesScale: Float
        get() = if (tilesScale < currentScale) 1.1f / currentScale else 1f

    /**
     * The pinch detector calls back into this view through its listener.
     */
    private val scaleGestureDetector = ScaleGestureDetector(
        context,
        GridScaleListener(
            gridView = this,
        ),
    )

    init {
        // Without this, a ViewGroup skips onDraw, and nothing here would be painted.
        setWillNotDraw(false)
    }

    /**
     * Horizontal scrolling is always reported, while vertical scrolling is reported only if the
     * scaled content is taller than the viewport.
     */
    override fun canScrollHorizontally(direction: Int): Boolean = true

    override fun canScrollVertically(direction: Int): Boolean =
        (neededViewHeight * currentScale).toInt() > viewportHeight

    /**
     * Takes the zone, row height and hour width from the first data and config. Later calls change
     * nothing, so those sizes stay fixed.
     */
    fun bind(
        items: ArrayList<ScheduleEvent>,
        config: ScheduleGridConfig,
        onItemClick: ComposeAction,
        onUpdate: ComposeAction,
    ) {
        if (initialized) return
        initialized = true
        this.onItemClick = onItemClick as j_2
        this.onUpdate = onUpdate

        // Apply config.
        timeZone = config.localTimeZone
        // The callbacks are stored before the sizes, and both are set only on this first pass.
        rowHeight = context.dpToPx(config.rowHeight)

        // Duration of the shortest item, in seconds.
        val shortestItemSeconds = items.takeIf { it.isNotEmpty() }
            ?.minOf { item -> item.endMillis - item.startMillis }
            ?.let { millis -> millis.toFloat() / TimeUnit.SECONDS.toMillis(1) }
            ?: Float.MAX_VALUE
        // Narrow items get a wider hour. With 1200 s as the interval, a 10-minute shortest item
        // (600 s) gives a rate of 60 / 1200 = 0.05, so the hour is 3600 × 0.05 = 180 dp. An empty
        // list yields Float.MAX_VALUE and falls through to the config's rate.
        val widthRate =
            if (shortestItemSeconds < DEFAULT_INTERVAL_SECONDS.toFloat()) {
                60 / DEFAULT_INTERVAL_SECONDS.toFloat()
            } else {
                // The setup config gives 120 / 3600 per second, which is about 120 dp per hour.
                config.cmsWidthRate
            }
        // Float product cut to whole dp before it is converted to pixels.
        hourWidth = context.dpToPx((TimeUnit.HOURS.toSeconds(1) * widthRate).toInt())
    }

    /**
     * Replaces the adapter; its callbacks redraw on item updates and lay out again on scroll
     * updates.
     */
    fun setData(
        categoryItems: CategorySource?,
        config: ScheduleGridConfig,
        onEvent: ((ScheduleEvent) -> Unit)?,
    ) {
        adapter =
            GridAdapter(
                context = context,
                categoryItems = categoryItems,
                config = config,
                onEvent = onEvent,
                onUpdate = { invalidate() },
                onUpdateScroll = { requestLayout() },
            )
    }

    /**
     * Clears both scales so that the next pinch starts at 1. requestLayout re-measures the tiles
     * for the new adjustedTilesScale.
     */
    fun resetZoom() {
        currentScale = 1f
        intermediateScale = currentScale
        requestLayout()
    }

    /**
     * Children inflated with this parent get margin params, whose top and bottom margins onMeasure
     * subtracts from a tile's height.
     */
    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(context, attrs)

    /**
     * Cancels any previous timer first, so that only one ticks.
     */
    fun startUpdates(activity: N_2) {
        timerHolder.timer?.cancel()
        val timer = Timer("Grid Update Timer")
        timerHolder.timer = timer
        // This runs immediately and then every timerHolder.period. Timer threads can't touch
        // views, so invalidation is posted to the UI thread.
        timer.scheduleAtFixedRate(0L, timerHolder.period) {
            // Timer threads can't touch views, so the redraw is posted to the UI thread of the
            // given activity.
            activity.runOnUiThread { invalidate() }
        }
    }

    /**
     * Turns events into placed tiles, fills both headers and sets the time bounds. It needs bind
     * first for hourWidth and rowHeight, and setData first for the adapter cast below.
     */
    fun updateEvents(
        events: ArrayList<ScheduleEvent>,
        rowItems: ArrayList<Any>,
        config: ScheduleGridConfig,
    ) {
        // Tile widths below depend on pixelsPerUnit, so it is set before the mapping.
        itemLayout.run { pixelsPerUnit = hourWidth.toFloat() }
        // Process grid items.
        val gridItemEntries: List<GridItemEntry> = events.map { event ->
            // A later item on the same track that starts before this one ends.
            val nextEvent = events.find { innerEvent ->
                innerEvent.startMillis < event.endMillis &&
                    innerEvent.startMillis > event.startMillis &&
                    innerEvent.track == event.track
            }
            // A longer item on the same track with the same start.
            val hasLongerSibling = events.any { innerEvent ->
                innerEvent.startMillis == event.startMillis &&
                    innerEvent.endMillis > event.endMillis &&
                    innerEvent.track == event.track
            }
            // When a later event on the same track starts inside this one, the tile is cut at that
            // start. Example: for 10:00–11:00 with a neighbour at 10:30, the tile spans 30 minutes
            // instead of 60. Otherwise the full duration is used, and a non-zero width below
            // minWidth is raised to minWidth.
            val nextWidth = if (nextEvent != null) {
                ((nextEvent.startMillis - event.startMillis).toFloat() /
                    itemLayout.millisPerUnit * itemLayout.pixelsPerUnit).toInt()
            } else {
                ((event.endMillis - event.startMillis).toFloat() /
                    itemLayout.millisPerUnit * itemLayout.pixelsPerUnit).toInt().let { width ->
                    if (width < itemLayout.minWidth && width != 0) itemLayout.minWidth else width
                }
            }
            // The event is marked as overlapping if it is cut by a later event or is outrun by a
            // longer one with the same start.
            val overlap = nextEvent != null || hasLongerSibling

            // The second flag records only whether the tile was cut.
            GridItemEntry(event, ItemPlacement(nextWidth, nextEvent != null, overlap))
        }

        // Set grid items.
        (adapter as GridAdapter).run {
            // The adapter's list is replaced in place and then reported as changed.
            items.apply {
                clear()
                addAll(gridItemEntries)
            }
            notifyDataSetChanged()
        }

        // Configure row views.
        val hasPinned = events.isEmpty() || events.all(ScheduleEvent::allDay)
        // With no events, or all of them all-day, the row header gets zero width and the grid
        // starts at x = 0.
        rowHeader.hasPinned = hasPinned
        rowHeader.width = if (hasPinned) 0 else rowHeader.context.dpToPx(config.stageWidth)
        rowHeader.height = rowHeight
        rowHeader.labels.apply {
            clear()
            addAll(rowItems)
        }
        // The holder instance is not stored here; only the inflated view is kept on the header for
        // onMeasure.
        val rowHeaderView = View.inflate(rowHeader.context, 2131624050, null)
        RowHeaderViewHolder(rowHeaderView, config)
        rowHeader.view = rowHeaderView

        // Configure grid bounds, starting at the full hour.
        gridStartMillis = calendar.apply {
            // Only the minutes are zeroed, so 10:25 becomes 10:00. With no events it falls back to
            // INITIAL_OFFSET.
            timeInMillis = events.minOfOrNull(ScheduleEvent::startMillis) ?: INITIAL_OFFSET.toLong()
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        // The latest end; vertical lines, labels and the snap to the current time use this range.
        gridEndMillis = events.maxOfOrNull(ScheduleEvent::endMillis) ?: INITIAL_OFFSET.toLong()

        // Configure grid lines.
        gridPaints.run {
            // Both paints share the divider colour from the config.
            linePaint.color = config.dividerColor
            dividerPaint.color = config.dividerColor
        }

        // Configure item layout.
        itemLayout.run { pixelsPerUnit = hourWidth.toFloat() }

        // Configure timeline.
        val localTimeZone = config.localTimeZone
        // The marker uses the config's zone, which bind also stored as timeZone.
        currentTimeMarker.paint.color = config.currentTimeColor
        currentTimeMarker.timeZone = localTimeZone

        // Configure time row views, one label per started hour.
        timeHeader.height = timeHeader.context.dpToPx(config.timeMarkHeight)
        // A column is exactly one hour wide.
        timeHeader.width = hourWidth
        val startCalendar = Calendar.getInstance(localTimeZone).apply { timeInMillis = gridStartMillis }
        val endCalendar = Calendar.getInstance(localTimeZone).apply { timeInMillis = gridEndMillis }
        timeHeader.labels.clear()
        // Rounds up to started hours. Example: 2 h 10 min is 7800 s, and (7800 + 3599) / 3600
        // gives 3 labels.
        val durationSeconds = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000
        val hourSeconds = 3600L
        val hours = ((durationSeconds + hourSeconds - 1) / hourSeconds).toInt()
        repeat(hours) {
            val time = startCalendar.time
            val formatter = timeHeader.formatter
            // The setting is read for each label. "true" in any case selects the converted format.
            val convertTimes = formatter.context.readSetting(ConvertUserEventTimesSetting.DEFAULT, null)
                .equals("true", ignoreCase = true)
            val format: LocaleDateFormat = if (convertTimes) ConvertedTimeFormat else DefaultTimeFormat
            timeHeader.labels.add(formatter.dateFormatter.format(format, time, localTimeZone))
            // Advancing by one hour keeps each label on an hour boundary in the local zone.
            startCalendar.add(Calendar.HOUR_OF_DAY, 1)
        }
        // The holder instance is not stored; the view is measured in onMeasure.
        val timeHeaderView = View.inflate(timeHeader.context, 2131624051, null)
        TimeHeaderViewHolder(timeHeaderView, config)
        timeHeader.view = timeHeaderView

        // Layout measures the tiles, snaps to now and clamps the scroll.
        requestLayout()
    }

    /**
     * Applies a scroll delta and keeps each offset in [min(viewport − scaled content, 0), 0].
     * Returns whether either offset changed. Example: with viewport 1000, content 2000 and scale
     * 1, the minimum is −1000, so offset −900 dragged by 200 becomes −1100 and is clamped to
     * −1000.
     */
    private fun clampScroll(scrollX: Int, scrollY: Int): Boolean {
        var updated = false

        // Clamp offsets.
        val minOffsetX = min(viewportWidth - (neededViewWidth * currentScale).toInt(), 0)
        // Subtracting moves content left for a positive drag distance.
        val newOffsetX = scrollOffsetX - scrollX

        val clampedOffsetX = when {
            newOffsetX >= 0 -> 0
            newOffsetX < minOffsetX -> minOffsetX
            else -> newOffsetX
        }
        if (scrollOffsetX != clampedOffsetX) {
            scrollOffsetX = clampedOffsetX
            updated = true
        }

        // When the content fits, the minimum is 0 and the offset is pinned at 0.
        val minOffsetY = min(viewportHeight - (neededViewHeight * currentScale).toInt(), 0)
        val newOffsetY = scrollOffsetY - scrollY

        val clampedOffsetY = when {
            newOffsetY >= 0 -> 0
            newOffsetY < minOffsetY -> minOffsetY
            else -> newOffsetY
        }
        if (scrollOffsetY != clampedOffsetY) {
            scrollOffsetY = clampedOffsetY
            updated = true
        }

        return updated
    }

    /**
     * Draws in layers: time labels and vertical lines, then tiles, then the row header pinned
     * horizontally, then horizontal lines, the right border and the current time marker. Later
     * layers cover earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.withTranslation(paddingLeft.toFloat(), paddingTop.toFloat()) {
            // Pre-compute drawing constraints.
            val lineWidth = gridPaints.lineWidth
            // Half a line width is added to the grid size so that end lines are not cut in half.
            val lineHalfWidth = (lineWidth / 2).toInt()

            val clipRect = gridPaints.clipRect

            // Grid dimensions, extended by half a line width.
            val gridWidth = neededViewWidth + lineHalfWidth
            val gridHeight = neededViewHeight + lineHalfWidth

            // Draw time labels and vertical grid lines.
            withTranslation(scrollOffsetX.toFloat(), scrollOffsetY.toFloat()) {
                // Scaling about the translated origin makes the scaled grid start at the scroll
                // offset.
                scale(currentScale, currentScale, 0f, 0f)
                // The time header moves with both scrolls.
                timeHeader.drawLabels(canvas, rowHeader.width)

                val startX = rowHeader.width
                val lineStepX = timeHeader.width

                val width = startX + lineStepX * timeHeader.labels.size
                // getClipBounds returns false for an empty clip, and then nothing is drawn.
                if (getClipBounds(clipRect)) {
                    // The first line is at the end of the first hour, because the header border is
                    // drawn later. The loop stops before width, where the right border goes.
                    // Example: 96 + 120 × 3 = 456 gives lines at 216 and 336.
                    var pixelCoord = startX + lineStepX

                    if (width > 0) {
                        while (pixelCoord < width) {
                            drawLine(
                                pixelCoord.toFloat(),
                                0f,
                                pixelCoord.toFloat(),
                                gridHeight.toFloat(),
                                gridPaints.dividerPaint,
                            )
                            pixelCoord += lineStepX
                        }
                    }
                }
            }

            // Draw items.
            withSave {
                // The tile canvas is scaled by tilesScale, so the scroll offsets are divided by
                // it. The header sizes are divided by adjustedTilesScale, the same factor
                // onMeasure used for the tiles.
                scale(tilesScale, tilesScale, 0f, 0f)

                itemLayout.draw(
                    canvas = canvas,
                    translateX = (scrollOffsetX / tilesScale).toInt(),
                    translateY = (scrollOffsetY / tilesScale).toInt(),
                    offsetX = (rowHeader.width / adjustedTilesScale).toInt(),
                    offsetY = (rowHeader.height / adjustedTilesScale).toInt(),
                    gridStart = (timeHeader.height / adjustedTilesScale).toInt(),
                    startMillis = gridStartMillis,
                )
            }

            // Draw row labels and borders.
            withTranslation(y = scrollOffsetY.toFloat()) {
                // Translated only by the vertical scroll, so the row header stays at the left edge
                // and covers tiles scrolled under it.
                scale(currentScale, currentScale, 0f, 0f)
                rowHeader.drawLabels(canvas, timeHeader.height)
                // The left border uses the line paint, and the header edge uses the divider paint.
                drawLine(
                    0f,
                    0f,
                    0f,
                    gridHeight.toFloat(),
                    gridPaints.linePaint,
                )
                drawLine(
                    rowHeader.width.toFloat(),
                    0f,
                    rowHeader.width.toFloat(),
                    gridHeight.toFloat(),
                    gridPaints.dividerPaint,
                )
            }

            // Draw horizontal lines, right border and current time marker.
            withTranslation(scrollOffsetX.toFloat(), scrollOffsetY.toFloat()) {
                scale(currentScale, currentScale, 0f, 0f)

                val rowOriginX = rowHeader.width
                val rowStepY = rowHeader.height
                val rowsHeight = rowStepY * rowHeader.labels.size
                val timeStartY = timeHeader.height
                val timeEndX = timeHeader.width * timeHeader.labels.size

                if (getClipBounds(clipRect)) {
                    // The lines span from −gridWidth to +gridWidth, so they also cover the area
                    // left of the origin.
                    val pixelCoord = gridWidth.toFloat()

                    // Draw top borders.
                    drawLine(
                        -pixelCoord,
                        0f,
                        pixelCoord,
                        0f,
                        gridPaints.linePaint,
                    )
                    drawLine(
                        -pixelCoord,
                        timeStartY.toFloat(),
                        pixelCoord,
                        timeStartY.toFloat(),
                        gridPaints.linePaint,
                    )

                    // Draw grid lines.
                    val lineEndY = rowsHeight + timeStartY
                    // One line at the bottom of each row. Example: header 32, rows 64 and 2 rows
                    // give lines at 96 and 160.
                    var lineOffsetY = rowStepY + timeStartY

                    if (lineEndY > 0) {
                        while (lineOffsetY <= lineEndY) {
                            drawLine(
                                -pixelCoord,
                                lineOffsetY.toFloat(),
                                pixelCoord,
                                lineOffsetY.toFloat(),
                                gridPaints.linePaint,
                            )
                            lineOffsetY += rowStepY
                        }
                    }

                    // Draw right border.
                    drawLine(
                        (rowOriginX + timeEndX).toFloat(),
                        0f,
                        (rowOriginX + timeEndX).toFloat(),
                        gridHeight.toFloat(),
                        gridPaints.linePaint,
                    )
                }

                // Draw current time marker once it is past the scrolled-out part.
                if (getClipBounds(currentTimeMarker.clipRect)) {
                    // markerX is the unscaled distance from gridStartMillis at hourWidth per hour.
                    // It is drawn only once its scaled position lies beyond the horizontal scroll,
                    // then shifted right by the row header.
                    val now = Calendar.getInstance(currentTimeMarker.timeZone)
                    val markerX = ((now.timeInMillis - gridStartMillis).toFloat() /
                        currentTimeMarker.millisPerHour * hourWidth).toInt().toFloat()
                    if (currentScale * markerX > abs(scrollOffsetX)) {
                        val lineX = markerX + rowHeader.width
                        drawLine(
                            lineX,
                            0f,
                            lineX,
                            gridHeight.toFloat(),
                            currentTimeMarker.paint,
                        )
                    }
                }
            }
        }
    }

    /**
     * Measures the headers at their exact sizes and stores the viewport. Then it re-measures every
     * tile, snaps to the current time when now lies inside the grid, clamps and redraws.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        rowHeader.view?.measure(
            makeMeasureSpec(rowHeader.width, EXACTLY),
            makeMeasureSpec(rowHeader.height, EXACTLY),
        )

        timeHeader.view?.measure(
            makeMeasureSpec(timeHeader.width, EXACTLY),
            makeMeasureSpec(timeHeader.height, EXACTLY),
        )

        // Set viewport dimensions, used by clampScroll().
        viewportWidth = measuredWidth - paddingLeft - paddingRight
        viewportHeight = measuredHeight - paddingTop - paddingBottom

        // Measure grid items, reusing the previously measured views.
        val adapter = adapter as GridAdapter
        val adjustedTilesScale = adjustedTilesScale
        // Views from the last pass are reused by position. Surplus old views are dropped, and
        // missing ones come from the adapter.
        val recycleBin = itemLayout.views.toList()
        itemLayout.views.clear()
        val gridItems = adapter.items

        for (position in gridItems.indices) {
            val recycledView = recycleBin.getOrNull(position)
            val itemView = adapter.getView(
                position,
                recycledView,
                this,
            )

            // Measure single time units.
            val event = gridItems[position].event
            // The same duration-to-pixels rule as in updateEvents, without the cut at the next
            // event.
            val items =
                (event.endMillis - event.startMillis).toFloat() / itemLayout.millisPerUnit * itemLayout.pixelsPerUnit
            val width = items.toInt().let { width ->
                if (width < itemLayout.minWidth && width != 0) {
                    itemLayout.minWidth
                } else {
                    width
                }
            }
            // Assumes the adapter tags each view with its holder.
            val itemViewHolder = itemView.tag as GridViewHolder
            val sizeUnitParams = itemViewHolder.content.layoutParams

            // Compensate the content width for the tile scale.
            if (sizeUnitParams != null) {
                // Divides the content's current width by adjustedTilesScale, as is done below for
                // the tile itself.
                sizeUnitParams.width = (sizeUnitParams.width / adjustedTilesScale).toInt()
            }

            // Measure blocks.
            val scaledWidth = width / adjustedTilesScale
            val scaledHeight = rowHeight / adjustedTilesScale

            // Measure views of grid items.
            val yOffset = scaledHeight -
                ((itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                ((itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

            itemView.measure(
                makeMeasureSpec(scaledWidth.toInt(), EXACTLY),
                makeMeasureSpec(yOffset.toInt(), EXACTLY),
            )

            itemLayout.views.add(itemView)
        }

        // Scroll to the current time if it lies within the grid, refresh view.
        val startMillis = gridStartMillis
        val endMillis = gridEndMillis
        // Now, from the calendar property.
        val todayMillis = calendar.timeInMillis

        // On every layout pass, including zoom steps and resumeUpdates, the scroll jumps to now
        // while now is inside the grid range.
        if (startMillis <= todayMillis && todayMillis <= endMillis) {
            val now = Calendar.getInstance(currentTimeMarker.timeZone)
            // Example: 2.5 h after the start with an hourWidth of 300 and a scale of 1 gives −750
            // plus the marker offset, rounded.
            scrollOffsetX = (-((now.timeInMillis - gridStartMillis).toFloat() /
                currentTimeMarker.millisPerHour) * hourWidth * currentScale + currentTimeMarker.offset).roundToInt()
        }
        // Zero deltas only bring the offsets back into range after the snap or a size change.
        clampScroll(
            scrollX = 0,
            scrollY = 0,
        )
        invalidate()
    }

    /**
     * The restored scale goes through the setters, so it is clamped, and the pinch base is reset
     * to it.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        (state as SavedState).run {
            super.onRestoreInstanceState(superState)
            scrollOffsetX = scrollX
            scrollOffsetY = scrollY
            setCurrentScale(scale)
            setIntermediateScale(currentScale)
        }
    }

    /**
     * Saves both offsets and the scale alongside the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(
        super.onSaveInstanceState(),
        scrollX = scrollOffsetX,
        scrollY = scrollOffsetY,
        scale = currentScale,
    )

    /**
     * The pinch detector sees each event first. While a pinch runs the event is consumed, so no
     * scroll or tap fires.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        scaleGestureDetector.run {
            onTouchEvent(event)
            if (isInProgress) return true
        }

        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Both scales are held in 0.5–1.5.
     */
    private fun setIntermediateScale(intermediateScale: Float) {
        this.intermediateScale = intermediateScale.coerceIn(0.5f, 1.5f)
    }

    private fun setCurrentScale(currentScale: Float) {
        this.currentScale = currentScale.coerceIn(0.5f, 1.5f)
    }

    // r10sched: what the schedule grid fragments call (styling, data, updates, pinch zoom)
    private var gridConfig: ScheduleGridConfig? = null
    /**
     * Set by setup and called with the tapped event's tile.
     */
    private var onTileClick: ((ScheduleTile) -> Unit)? = null

    /** Styles the grid from [palette] and [fontsProvider]; a tap on a tile calls [onTileClick]. */
    fun setup(fontsProvider: FontsProvider, palette: AegColorPalette, onTileClick: (ScheduleTile) -> Unit) {
        // The config is stored for update, and the adapter is created at once.
        this.onTileClick = onTileClick
        // The sizes are in dp; bind and updateEvents convert them to pixels.
        gridConfig = ScheduleGridConfig(
            defaultState = ItemStateConfig(palette.colorOf(AegColorRole.SURFACE), palette.colorOf(AegColorRole.TEXT), fontsProvider.regular()),
            favoriteState = ItemStateConfig(palette.colorOf(AegColorRole.ACCENT), palette.colorOf(AegColorRole.ON_ACCENT), fontsProvider.regular()),
            stageBackgroundColor = palette.colorOf(AegColorRole.BACKGROUND),
            timeMarkBackgroundColor = palette.colorOf(AegColorRole.BACKGROUND),
            timeMarkTextColor = palette.colorOf(AegColorRole.TEXT),
            timeMarkFont = fontsProvider.labelFont(),
            stageNameColor = palette.colorOf(AegColorRole.TEXT),
            stageFont = fontsProvider.labelFont(),
            currentTimeColor = palette.colorOf(AegColorRole.ACCENT),
            stageWidth = 96,
            timeMarkHeight = 32,
            rowHeight = 64,
            // 120 dp per hour
            cmsWidthRate = 120f / TimeUnit.HOURS.toSeconds(1),
            localTimeZone = DimensionUtils.defaultTimeZone(scheduleTimeFormatter.adsProvider),
            dividerColor = palette.colorOf(AegColorRole.DIVIDER),
        )
        // The adapter is there from the start: the grid is measured before its first events come.
        setData(null, gridConfig!!) { event -> onTileClick(event.tile) }
    }

    /**
     * Shows one day of [grids] (today's, else the next one's, else the last one's): a row per
     * stage, a tile per event. Does nothing before setup.
     */
    fun update(grids: List<MyScheduleViewModel.ScheduleGrid>) {
        // Before setup there is no config, and nothing happens.
        val config = gridConfig ?: return
        // Today's date in the device's default zone. The comparison below is a string comparison.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis())
        // Takes the first grid in list order dated today or later, else the last grid; with no
        // grids the result is an empty schedule.
        val grid = grids.firstOrNull { it.date >= today } ?: grids.lastOrNull()
        val stages = grid?.stages.orEmpty()
        // The track of each event is its stage's index, which matches its row, since the row
        // labels are the stage names in the same order.
        val events = ArrayList(stages.flatMapIndexed { track, stage -> stage.second.map { ScheduleEvent(it, track) } })
        // bind acts only on the first update; later updates keep the first sizes and callbacks.
        bind(events, config, { event -> (event as? ScheduleEvent)?.let { onTileClick?.invoke(it.tile) } }, { invalidate() })
        // Re-creates the adapter if none is set, because updateEvents casts it.
        if (adapter == null) setData(null, config) { event -> onTileClick?.invoke(event.tile) }
        updateEvents(events, ArrayList<Any>(stages.map { it.first }), config)
    }

    /** Lays the grid out again, so it shows the current time after a pause. */
    fun resumeUpdates() = requestLayout()

    /** One step of a pinch: scales the grid by [factor] (within 0.5–1.5). */
    fun scaleBy(factor: Float) {
        // Factors accumulate on intermediateScale and are clamped. Example: 1.4 × 1.2 = 1.68
        // becomes 1.5, and currentScale copies it.
        setIntermediateScale(intermediateScale * factor)
        // requestLayout re-measures the tiles for the new scale and re-clamps the scroll.
        setCurrentScale(intermediateScale)
        requestLayout()
    }

    /** The end of a pinch: the next one starts from the current scale. */
    fun endScale() = setIntermediateScale(currentScale)

    companion object {
        // 20 minutes, or 1200 s. Items shorter than this make bind choose the wider rate.
        private val DEFAULT_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(20)
        // Start value for both scroll offsets and fallback for the time bounds when there are no
        // events.
        private const val INITIAL_OFFSET = 0
    }
}
