/*
 * Runs many unrelated UI actions from one click listener class. The integer actionType given at
 * construction picks a branch of the when, and that branch casts target to the type it expects. A
 * mismatched pair therefore fails with ClassCastException only when the view is clicked, not when
 * the listener is built. Values 13 and 16 have no branch, so they and any other unlisted value
 * fall to else, which treats target as the mixed-menu binding and scrolls its list back to the
 * top.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.isVisible
import com.synotec.source.R
import com.synotec.source.axs.ticket.AxsTicketLandingFragment
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.databinding.FragmentMixedMenuBinding
import com.synotec.source.feature.menu.mixed.MixedMenuFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationWeekendDropdown
import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsFragment
import com.synotec.source.gvcore.ui.events.GVEventsFragment
import com.google.android.material.datepicker.MaterialCalendar as l
import app.cleanup.CleanupAction
import app.inbox.ViewClickAction
import androidx.navigation.fragment.findNavController
import app.navigation.request.EmptyCommand
import app.navigation.request.ReloadCommand
import android.app.ProgressDialog
import app.schedule.share.ScheduleDataSource
import app.schedule.share.ScheduleShareActionEvent
import app.schedule.share.ScheduleShareSelectionEvent
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetHolder
import android.app.Dialog as DialogHolder
import com.google.android.material.textfield.DropdownMenuEndIconDelegate as ActionHolder
import com.google.android.material.textfield.ClearTextEndIconDelegate as ClearTextDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate as PasswordToggleHolder
import app.topic.TopicSubscriptionRequest
import app.verification.TicketStatus

/**
 * Both fields are fixed at construction, so one listener always performs the same action on the
 * same object.
 */
class ChangeListener(
    val actionType: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                (target as DialogHolder).cancel()
            }
            1 -> {
                (target as ClearTextDelegate).apply {
                    // When the delegate has no attached editText, nothing happens, and that
                    // includes no icon refresh.
                    editText?.let {
                        it.text?.clear()
                        refreshIconState()
                    }
                }
            }
            2 -> {
                (target as ActionHolder).showHideDropdown()
            }
            3 -> {
                (target as PasswordToggleHolder).apply {
                    editText?.apply {
                        // Swapping transformationMethod can move the cursor, so the selection end
                        // is saved first and restored below. A negative value means there is no
                        // selection, and restoring it is skipped.
                        val initialSelection = selectionEnd
                        // This toggles the mask: if the text is masked now, null removes the mask
                        // to show plain text, otherwise the password mask is applied.
                        transformationMethod = if (editText?.transformationMethod is PasswordTransformationMethod) {
                            null
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                        if (initialSelection >= 0) {
                            setSelection(initialSelection)
                        }
                        refreshIconState()
                    }
                }
            }
            4 -> {
                (target as MivaNix).onReminderButtonClicked()
            }
            5 -> {
                (target as BottomSheetHolder).dismiss()
            }
            6 -> {
                (target as GVEventsFragment).apply {
                    navigator.navigate(ReloadCommand())
                }
            }
            7 -> {
                (target as ScheduleDataSource).apply {
                    close()
                    eventBus.send(
                        if ("ScheduleSharePreview" == screen && previewShown) {
                            ScheduleShareActionEvent("ScheduleShareClosed", eventName, eventId)
                        } else {
                            ScheduleShareSelectionEvent(eventName, eventId, screen)
                        }
                    )
                    // Resets the shared state so the next share starts on the selection screen
                    // with no event attached.
                    previewShown = false
                    eventName = null
                    eventId = null
                    screen = "ScheduleShareSelection"
                }
            }
            8 -> {
                (target as AxsTicketLandingFragment).apply {
                    viewModel.onAction(TicketStatus.ONE)
                }
            }
            9 -> {
                (target as SettingsFragment).apply {
                    binding.noticeView.isVisible = false
                    viewModel.keyValueStore.navigate(EmptyCommand)
                }
            }
            // The cast is unchecked because the Unit return type is erased, so any zero-argument
            // function passes it.
            10 -> {
                (target as Function0<Unit>).invoke()
            }
            11 -> {
                (target as ViewClickAction).invoke(view)
            }
            12 -> {
                (target as l<*>).toggleVisibleSelector()
            }
            14 -> {
                (target as TopicSubscriptionFragment).apply {
                    // Submits the switch's checked state as it is at click time.
                    viewModel.value.submit(
                        TopicSubscriptionRequest(binding.subscribeSwitch.isChecked)
                    )
                }
            }
            15 -> {
                (target as CleanupAction).invoke()
            }
            17 -> {
                (target as PulseRegistrationWeekendDropdown).apply {
                    // A popup that is already showing is dismissed first. The window is created
                    // only once and is kept in popupWindow for later clicks.
                    popupWindow?.dismiss()
                    if (popupWindow == null) {
                        // -2 is WRAP_CONTENT for the height, the width matches this view, the
                        // window is focusable, and an animationStyle of 0 turns the window
                        // animation off.
                        popupWindow = PopupWindow(null, width, -2, true).apply {
                            isOutsideTouchable = true
                            animationStyle = 0
                            contentView = dropdownListBinding.root
                        }
                    }
                    // A y offset of -height moves the popup up by the view's height, so it opens
                    // over the view instead of below it.
                    popupWindow?.showAsDropDown(this, 0, -height)
                }
            }
            18 -> {
                (target as PulseCongratsFragment).apply {
                    // Finds the destination of the congrats-to-wristband action and pops back to
                    // it inclusively, which removes that destination as well. If the current
                    // destination has no such action, nothing happens.
                    findNavController().currentDestination
                        ?.getAction(R.id.action_pulseCongrats_to_wristBandFragment)
                        ?.destinationId
                        ?.let { findNavController().popBackStack(it, true) }
                }
            }
            19 -> {
                (target as ProgressDialog).apply {
                    // The check means cancel runs only while the dialog is showing.
                    if (isShowing()) {
                        cancel()
                    }
                }
            }
            20 -> {
                (target as MixedMenuFragment).apply {
                    navigator.navigate(ReloadCommand())
                }
            }
            else -> {
                (target as FragmentMixedMenuBinding).list.smoothScrollToPosition(0)
            }
        }
    }
}
