/*
 * Runs one action picked by an integer kind. Kinds 0 and 1 act on an AppUpdateFragment, and kinds
 * 2, 3, 7 and 8 set the grid or list switch state on a schedule fragment using that fragment's
 * palette. Each of these kinds returns Unit. Kinds 11 to 13 do not touch receiver; they return a
 * Boolean that describes the current thread.
 */
package app.update

import android.os.Looper
import com.synotec.source.appupdate.ui.AppUpdateFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import kotlin.system.exitProcess

/**
 * Dispatches one of many small actions chosen by type; receiver is cast to whatever that type
 * expects, and a mismatched pair throws ClassCastException. Its other kinds stand aside in
 * ReceiverActionLeftOutKinds.kt.
 */
class ReceiverAction(private val type: Int, private val receiver: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                (receiver as AppUpdateFragment).dismissAllowingStateLoss()
            }
            1 -> {
                (receiver as AppUpdateFragment).requireActivity().finish()
                // exitProcess(0) ends the process right after the activity is asked to finish, so
                // this branch never reaches the Unit return.
                exitProcess(0)
            }
            2 -> {
                val schedulePresenter = (receiver as ScheduleFragment)
                // Kinds 2 and 3 differ only in choosing grid or list, and both take
                // aegColorPalette from the same fragment.
                schedulePresenter.binding.vgTopBar.setupScheduleGridSwitchButtonState(
                    schedulePresenter.aegColorPalette
                )
            }
            3 -> {
                val schedulePresenter = (receiver as ScheduleFragment)
                schedulePresenter.binding.vgTopBar.setupScheduleListSwitchButtonState(
                    schedulePresenter.aegColorPalette
                )
            }
            7 -> {
                val schedulePresenter = (receiver as MyScheduleFragment)
                // Kinds 7 and 8 mirror kinds 2 and 3 but use scheduleSwitchButton and colorPalette
                // from MyScheduleFragment.
                schedulePresenter.binding.scheduleSwitchButton.setupScheduleGridSwitchButtonState(
                    schedulePresenter.colorPalette
                )
            }
            8 -> {
                val schedulePresenter = (receiver as MyScheduleFragment)
                schedulePresenter.binding.scheduleSwitchButton.setupScheduleListSwitchButtonState(
                    schedulePresenter.colorPalette
                )
            }
            // The result is true only when the thread name starts with this prefix. For example,
            // "Firebase Background Thread #3" gives true and "main" gives false.
            11 -> return Thread.currentThread().name.startsWith("Firebase Background Thread #")
            12 -> return Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            // The result is true on any thread other than the main looper's thread.
            13 -> return !Looper.getMainLooper().isCurrentThread
            else -> throw IllegalStateException("ReceiverAction kind $type is left out: see ReceiverActionLeftOutKinds.kt")
        }
        // Only kinds 0, 2, 3, 7 and 8 reach this return.
        return Unit
    }
}
