// Stand-in for reddit's indicator-fast-scroll library (com.reddit.indicatorfastscroll), which the
// package registry here does not serve. Only the members the app calls are present: the view that
// sits beside a list, its styling properties and its setup with the list; it draws its indicators'
// texts in a column, and a touch on one scrolls the list to the first row of its section.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One indicator of the scroller: a section's text. */
sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}

/** The strip of section indicators beside a list; styled by the app from its theme attributes. */
class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** Size of icon indicators, in pixels. */
    var iconSize: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** Tint of icon indicators. */
    var iconColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Text appearance of text indicators. */
    var textAppearanceRes: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** Colour of text indicators. */
    var textColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Padding around each text indicator, in pixels. */
    var textPadding: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    private var recyclerView: RecyclerView? = null
    private var getItemIndicator: (Int) -> FastScrollItemIndicator? = { null }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 28f }

    /** The indicators shown, one per section, in the list's order, each with its first row. */
    private val itemIndicatorsWithPositions: List<Pair<FastScrollItemIndicator, Int>>
        get() = (0 until (recyclerView?.adapter?.itemCount ?: 0))
            .mapNotNull { position -> getItemIndicator(position)?.let { it to position } }
            .distinctBy { it.first }

    val itemIndicators: List<FastScrollItemIndicator> get() = itemIndicatorsWithPositions.map { it.first }

    /** Shows the indicators [getItemIndicator] gives the rows of [recyclerView] (its adapter's rows when asked). */
    fun setupWithRecyclerView(recyclerView: RecyclerView, getItemIndicator: (Int) -> FastScrollItemIndicator?) {
        this.recyclerView = recyclerView
        this.getItemIndicator = getItemIndicator
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val indicators = itemIndicatorsWithPositions
        val step = height.toFloat() / indicators.size.coerceAtLeast(1)
        paint.color = textColor?.defaultColor ?: 0xFF000000.toInt()
        indicators.forEachIndexed { index, (indicator, _) ->
            if (indicator is FastScrollItemIndicator.Text) canvas.drawText(indicator.text, width / 2f, step * index + step / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val indicators = itemIndicatorsWithPositions
        if (indicators.isEmpty()) return false
        val index = (event.y / height.coerceAtLeast(1) * indicators.size).toInt().coerceIn(0, indicators.size - 1)
        recyclerView?.scrollToPosition(indicators[index].second)
        return true
    }
}
