/*
 * Runs one fragment or view action picked by an integer kind, casting the stored payload to the
 * type that kind needs. Kinds 5 and 13 return Unit after a side effect, while the others return an
 * adapter, a parent fragment or a parent pager.
 */
package app.batch

import app.fragment.TileMenuViewModel
import menu.ToggleMenuItemsAdapter
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.grid.view.NestedScrollableHost
import com.synotec.source.feature.schedule.list.ScheduleListFragment
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import com.synotec.source.feature.schedule.my.MyScheduleListFragment
import com.synotec.source.gvcore.ui.qr.SquareQrDialogFragment

/**
 * Kind and payload must match. A payload of another type makes invoke throw ClassCastException,
 * and an unlisted kind throws IllegalStateException.
 */
class ToggleMenuAdapter(@JvmField val kind: Int, @JvmField val payload: Any?) : () -> Any? {
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            5 -> {
                val object_ = payload as TileMenuViewModel
                // Cancel first, then clear, so a repeat call finds null and does nothing.
                object_.job?.cancel(null)
                object_.job = null
                Unit
            }
            8 -> ToggleMenuItemsAdapter(payload as ToggleMenuFragment)
            13 -> {
                (payload as SquareQrDialogFragment).dismissAllowingStateLoss()
                Unit
            }
            // requireParentFragment throws IllegalStateException when the fragment has no parent
            // fragment.
            22 -> (payload as ScheduleGridFragment).requireParentFragment()
            23 -> NestedScrollableHost.findParentViewPager((payload as NestedScrollableHost).parent)
            24 -> (payload as ScheduleListFragment).requireParentFragment()
            25 -> (payload as MyScheduleGridFragment).requireParentFragment()
            26 -> (payload as MyScheduleListFragment).requireParentFragment()
            else -> throw IllegalStateException("ToggleMenuAdapter kind $kind is left out: see ToggleMenuAdapterLeftOutKinds.kt")
        }
}
