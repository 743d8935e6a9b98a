/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, gesture by gesture, whether the
 * pager may take over the touch. On a down event it stops all ancestors from intercepting. Once a
 * move passes the scaled touch slop, a gesture across the pager's axis lets the ancestors
 * intercept again. A gesture along the pager's axis keeps them blocked only while the child can
 * still scroll that way. The host never intercepts itself and only sets its parent's disallow
 * flag.
 */
package com.synotec.source.feature.schedule.grid.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var initialX = 0f
    private var initialY = 0f
    /**
     * Resolved on first touch by walking up from this view; a null result leaves
     * onInterceptTouchEvent with only the default handling.
     */
    private val parentViewPager: ViewPager2? by lazy {
        findParentViewPager(this)
    }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Only the first child is consulted, and an empty host reports that it cannot scroll.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        // Delta and scroll direction have opposite signs: a delta of 20 checks direction -1, the
        // content before the current position. Orientation 0 is horizontal and 1 is vertical,
        // matching ViewPager2's constants.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Inside run, orientation and plain this refer to the pager, so the labelled this is
        // needed to reach this host's own parent.
        parentViewPager?.run {
            // child can't scroll in either direction
            if (!canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation)) return@run

            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = e.x
                    initialY = e.y
                    this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - initialX
                    val dy = e.y - initialY
                    val isHorVpScrolling =
                        orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    // assuming ViewPager2 touch-slop is
                    // 2x touch-slop of child
                    val vpTS = touchSlop.toFloat()
                    // The pager's own axis is halved, so movement along it needs twice the slop.
                    // With a horizontal pager, slop 8, dx 20 and dy 4, scaledDx is 10 and scaledDy
                    // is 4, so the gesture is treated as horizontal. The child is then asked
                    // whether it can scroll for dx 20.
                    val scaledDx = dx.absoluteValue * if (isHorVpScrolling) .5f else 1f
                    val scaledDy = dy.absoluteValue * if (isHorVpScrolling) 1f else .5f
                    if (scaledDx > vpTS || scaledDy > vpTS) {
                        if (isHorVpScrolling == (scaledDy > scaledDx)) {
                            // intercept event to cancel child scrolling
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // let child handle the event, otherwise the parent could intercept it
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(
                                canChildScroll(
                                    if (isHorVpScrolling) dx else dy,
                                    orientation
                                )
                            )
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    companion object {
        @JvmStatic
        tailrec fun findParentViewPager(viewParent: ViewParent?): ViewPager2? = when (viewParent) {
            // if root is reached, then root doesn't contain a ViewPager2
            null -> null
            is ViewPager2 -> viewParent
            else -> findParentViewPager(viewParent.parent)
        }
    }
}
