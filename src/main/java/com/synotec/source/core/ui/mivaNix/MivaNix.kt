/*
 * A ConstraintLayout bar where the user picks a weekend, then an event group in it and optionally
 * a stage, and the chosen event group, filtered by that stage, goes to a callback. It keeps one
 * WeekendBarConfig per Mode. Calling initialize or changing mode runs refresh, which rebinds the
 * weekend, stage and event-group controls from the active config. The weekends dropdown's last
 * selected index is the state the other methods read: populateFilterChips and selectEventGroup do
 * nothing until a weekend is selected. The chosen event group's name and the mode are kept across
 * view recreation through MivaNixSavedState.
 */
package com.synotec.source.core.ui.mivaNix

import app.analytics.AnalyticsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.synotec.source.core.ui.mivaNix.dropdown.MivaNixDropdown
import com.synotec.source.databinding.ViewMivaNixBinding
import com.google.android.material.chip.Chip
import mivanix.dropdown.DropdownStyle as DropdownColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.AllStages
import model.EventGroup
import model.Stage
import model.TaggedEventGroup
import model.Weekend
import typography.applyTypeface as applyTextStyle
import style.checkedStates
import util.findDefaultEventGroup
import weekend.CalendarReminderController
import weekend.WeekendBarConfig

class MivaNix
constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    // Mode only decides which of the two configs currentConfig returns.
    enum class Mode { LIST, GRID }

    // Both configs stay null until initialize, and methods that read currentConfig return early
    // while the active one is null.
    private var listConfig: WeekendBarConfig? = null
    private var gridConfig: WeekendBarConfig? = null
    private var selectionCallback: ((EventGroup) -> Unit)? = null
    private var calendarController: CalendarReminderController? = null
    // The chosen event group is remembered by name, not index, so it can be matched again in
    // whichever weekend is selected next.
    private var lastSelectedEventName: String? = null
    private var analytics: AnalyticsManager? = null
    val binding = ViewMivaNixBinding.inflate(LayoutInflater.from(context), this)
    // The setter refreshes only on a real change, so setting the current mode again does nothing.
    var mode = Mode.LIST
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    /** Returns true if the grid config is available and has weekends. */
    fun hasGridWeekends(): Boolean = gridConfig?.weekends?.isNotEmpty() == true

    /** Initialize the component with all configuration at once. */
    fun initialize(
        analytics: AnalyticsManager?,
        listConfig: WeekendBarConfig,
        calendar: CalendarReminderController?,
        gridConfig: WeekendBarConfig,
        selection: ((EventGroup) -> Unit)?,
    ) {
        this.listConfig = listConfig
        calendarController = calendar
        this.gridConfig = gridConfig
        this.analytics = analytics
        selectionCallback = selection
        // Refresh runs last, once every field it reads has been stored.
        refresh()
    }

    // This is read again on every access, so after a mode change every getter below uses the other
    // config.
    private val currentConfig: WeekendBarConfig?
        get() = when (mode) {
            Mode.LIST -> listConfig
            Mode.GRID -> gridConfig
        }

    /** Re-renders the bar from the active config. */
    fun refresh() {
        // Nothing is rendered until initialize has supplied both a non-null analytics manager and
        // config.
        val analyticsManager = analytics ?: return
        val config = currentConfig ?: return
        setPadding(
            paddingLeft,
            resources.getDimensionPixelSize(2131166123),
            paddingRight,
            resources.getDimensionPixelSize(2131166122),
        )
        setBackgroundColor(config.backgroundColor)
        val weekends = config.weekends
        // The whole bar is hidden when there are no weekends or hideSelectors is set.
        visibility = if (weekends.isEmpty() || config.hideSelectors) GONE else VISIBLE
        // Open popups are closed before the controls are rebound.
        dismissPopups()

        // Only the stage control gets stageTextColor and stagesMinWidth; the other two use
        // textColor and null.
        val stageColors = DropdownColors(
            config.itemBackgroundColor,
            config.stageTextColor,
            config.itemTextStyle,
            config.dropdownTextStyle,
            config.stagesMinWidth,
        )

        with(binding) {
            val stages = config.stages
            // The initial stage is the one last picked, else the first whose name matches
            // defaultStageName ignoring case, else null. The last argument is true when stages are
            // disabled, empty, hidden, or selectors are hidden.
            mivaNixStagesChipGroup.bind(
                stageColors,
                stages,
                {
                    getLastSelectedStage()
                        ?: config.stages.firstOrNull { it.name.equals(config.defaultStageName, ignoreCase = true) }
                },
                !config.stagesEnabled || stages.isEmpty() || config.hideSelectors || config.stagesHidden,
            )
            mivaNixWeekendsDropdown.bind(
                DropdownColors(
                    config.itemBackgroundColor,
                    config.textColor,
                    config.itemTextStyle,
                    config.dropdownTextStyle,
                    null,
                ),
                weekends,
                {
                    // The initial weekend is the last picked one. Otherwise it is the first
                    // weekend holding a TaggedEventGroup whose id is defaultEventGroupId, else the
                    // first for which findDefaultEventGroup finds a group. The last argument is
                    // false only with two or more weekends and selectors shown; with one weekend
                    // it is true.
                    getLastSelectedWeekend()
                        ?: firstOrNull { weekend ->
                            weekend.eventGroups.filterIsInstance<TaggedEventGroup>()
                                .any { it.id == config.defaultEventGroupId }
                        }
                        ?: firstOrNull { findDefaultEventGroup(it.eventGroups) != null }
                },
                !(weekends.size > 1 && !config.hideSelectors),
            )
            // A weekend change rebuilds the event-group controls for the new weekend and reselects
            // its remembered or default group, so the callback gets a group from the new weekend.
            mivaNixWeekendsDropdown.setOnSelectedListener {
                populateFilterChips(config, analyticsManager)
                getLastSelectedWeekend()?.let { weekend -> selectEventGroup(weekend.findSelectedIndex()) }
            }
            mivaNixWeekendsDropdown.setOnOpenedListener { scrollDropdownIntoView(mivaNixWeekendsDropdown) }

            // Builds the event-group controls for the weekend selected at bind time.
            populateFilterChips(config, analyticsManager)

            // Hide the reminder button and divider when the active config asks for it.
            currentConfig?.let { cfg ->
                mivaNixNotificationImageView.visibility = if (cfg.hideReminderButton) GONE else VISIBLE
                mivaNixDivider.visibility = if (cfg.hideReminderButton) GONE else VISIBLE
            }

            mivaNixNotificationImageView.setOnClickListener { onReminderButtonClicked() }
            // Both the places dropdown and chip group get a listener, as a weekend change can show
            // the one that populateFilterChips hid here.
            mivaNixPlacesDropdown.setOnSelectedListener { selectEventGroup(it) }
            mivaNixPlacesDropdown.setOnOpenedListener { scrollDropdownIntoView(mivaNixPlacesDropdown) }
            mivaNixPlacesChipGroup.setOnSelectedListener(::selectEventGroup)
            // A new stage re-applies the event group so its items are filtered again.
            mivaNixStagesChipGroup.setOnSelectedListener {
                getLastSelectedWeekend()?.let { weekend -> selectEventGroup(weekend.findSelectedIndex()) }
            }
            mivaNixStagesChipGroup.setOnOpenedListener { scrollDropdownIntoView(mivaNixStagesChipGroup) }
            // Each refresh ends by pushing the selected group to the callback and analytics.
            getLastSelectedWeekend()?.let { lastWeekend -> selectEventGroup(lastWeekend.findSelectedIndex()) }
        }
    }

    // There are three paths. If a reminder is already set, the button is shown as checked and a
    // dialog is shown. If calendar write permission is held, the weekend is added. Otherwise a
    // denial dialog is shown if the permission was asked for before, else the permission is
    // requested.
    fun onReminderButtonClicked() {
        val controller = calendarController ?: return
        // This can be null when no weekend is selected, and it is passed on to addToCalendar as
        // is.
        val weekend = getLastSelectedWeekend()
        // The button is restyled from the add result: checked when the reminder was added.
        val onResult = { isAdded: Boolean -> setNotificationButtonBackground(isAdded) }
        if (controller.reminderRepository.isReminderSet()) {
            onResult(true)
            val context = controller.context
            controller.dialogHelper.showDialog(
                context.getString(2132083728),
                context.getString(2132083727),
                context.getString(2132084181),
            )
        } else {
            // With no activity the permission check is skipped and control falls to the
            // preferences check.
            val activity = controller.activity
            if (activity != null &&
                activity.checkSelfPermission("android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED
            ) {
                controller.addToCalendar(weekend, onResult)
            } else if (controller.preferences.getBoolean("WAS_PERMISSION_ASKED_KEY", false)) {
                controller.showPermissionDeniedDialog()
            } else {
                // The job is declared before launch so the collector can cancel its own coroutine
                // after the first result.
                var job: Job? = null
                // Reacts to the permission result once, then stops listening.
                job = activity?.lifecycleScope?.launch {
                    controller.permissionRequester.results.collect { granted ->
                        if (granted) controller.addToCalendar(weekend, onResult)
                        job?.cancel()
                    }
                }
                controller.permissionRequester.requestPermissions(controller.permissions)
            }
        }
    }

    // The group is found by name in the currently selected weekend. It is null when no weekend is
    // selected or the name isn't in that weekend.
    val lastSelectedEventGroup: EventGroup?
        get() = getLastSelectedWeekend()?.eventGroups?.firstOrNull { it.name == lastSelectedEventName }

    // Assigning mode refreshes only when the restored mode differs from the current one.
    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as MivaNixSavedState
        super.onRestoreInstanceState(savedState.state)
        lastSelectedEventName = savedState.lastSelectedEventGroupTitle
        mode = savedState.mode
    }

    override fun onSaveInstanceState(): Parcelable =
        MivaNixSavedState(super.onSaveInstanceState(), lastSelectedEventName, mode)

    fun dismissPopups() {
        with(binding) {
            mivaNixWeekendsDropdown.popupWindow?.dismiss()
            mivaNixPlacesDropdown.popupWindow?.dismiss()
            mivaNixStagesChipGroup.popupWindow?.dismiss()
        }
    }

    // Example: with paddingLeft 16, scrollX 100, width 400 and paddingRight 16, the visible span
    // is 116..484. A dropdown at left 500 scrolls to 484, which puts its left edge at the padding
    // edge.
    private fun scrollDropdownIntoView(dropdown: MivaNixDropdown) {
        val scroll = binding.mivaNixContainerHorizontalScrollView
        val leftBorder = scroll.run { paddingLeft + scrollX }
        val rightBorder = scroll.run { width + scrollX - paddingRight }
        if (dropdown.left < leftBorder || dropdown.right > rightBorder) {
            scroll.scrollTo(dropdown.left - scroll.paddingLeft, 0)
        }
    }

    // Checked uses selectedBackgroundColor and one stroke width; unchecked uses
    // itemBackgroundColor and another width. The tint and stroke colour are always accentColor.
    fun setNotificationButtonBackground(checked: Boolean) {
        val config = currentConfig ?: return
        with(binding.mivaNixNotificationImageView) {
            imageTintList = ColorStateList.valueOf(config.accentColor)
            background = GradientDrawable().apply {
                setColor(
                    ColorStateList.valueOf(
                        if (checked) config.selectedBackgroundColor else config.itemBackgroundColor
                    )
                )
                setStroke(
                    if (checked) {
                        resources.getDimensionPixelSize(2131166103)
                    } else {
                        resources.getDimensionPixelSize(2131166124)
                    },
                    config.accentColor,
                )
                cornerRadius = resources.getDimensionPixelSize(2131166102).toFloat()
            }
        }
    }

    /**
     * Index of the remembered event group in this weekend, else of its default event group, else 0.
     */
    fun Weekend.findSelectedIndex(): Int =
        eventGroups.indexOfFirst { it.name == lastSelectedEventName }.takeIf { it != -1 }
            ?: findDefaultEventGroup(eventGroups).let { default ->
                eventGroups.indexOfFirst { it == default }.takeIf { it != -1 }
            }
            ?: 0

    // The dropdown's index is mapped into the active config's weekends. getOrNull gives null when
    // the index is past the end, for example after switching to a config with fewer weekends.
    private fun getLastSelectedWeekend(): Weekend? =
        binding.mivaNixWeekendsDropdown.lastSelectedIndex?.let { index ->
            currentConfig?.weekends?.getOrNull(index)
        }

    private fun getLastSelectedStage(): Stage? =
        binding.mivaNixStagesChipGroup.lastSelectedIndex?.let { index ->
            currentConfig?.stages?.getOrNull(index)
        }

    /**
     * Selects the event group at [index] of the current weekend, filters its items by the selected
     * stage, hands it to the selection callback and logs the selection.
     */
    fun selectEventGroup(index: Int) {
        // If there is no weekend or the index is out of range, nothing changes, including
        // lastSelectedEventName.
        val weekend = getLastSelectedWeekend() ?: return
        var eventGroup = weekend.eventGroups.getOrNull(index) ?: return
        val eventName = eventGroup.name
        lastSelectedEventName = eventName
        selectionCallback?.let { callback ->
            val stage = getLastSelectedStage()?.takeIf { it !is AllStages }
            if (stage != null) {
                // The location title is matched ignoring case. For stage "Main", items at "MAIN"
                // stay, and items with a null location are dropped.
                eventGroup = eventGroup.copy(
                    items = eventGroup.items.filter { item ->
                        stage.name.equals(item.event.location?.title, ignoreCase = true)
                    }
                )
            }
            callback(eventGroup)
        }
        // The selection is logged even when no callback is set.
        analytics?.let { analyticsManager ->
            val bundle = analyticsManager.buildEventParams(eventName, "")
            bundle.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Select Day"))
            bundle.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
            bundle.putString("Action", AnalyticsManager.sanitizeLabel(100, "SelectDay"))
            analyticsManager.firebaseAnalytics.logEvent("Schedule_SelectDay", bundle)
        }
    }

    /**
     * Sets up the event group dropdown and rebuilds the event group chips for the selected weekend.
     * A filter event is logged for every chip that is added.
     */
    fun populateFilterChips(
        config: WeekendBarConfig,
        analyticsManager: AnalyticsManager,
    ) {
        // Without a selected weekend, neither the event-group dropdown nor the chips are touched.
        val weekend = getLastSelectedWeekend() ?: return
        val hideFilters = config.hideSelectors || config.eventGroupsHidden
        val eventGroups = weekend.eventGroups
        // With chips enabled, 4 groups gives true and 5 gives false. Otherwise the value depends
        // only on there being at most one weekend.
        val fewItems = if (config.showEventGroupChips) {
            eventGroups.size < 5
        } else {
            config.weekends.size <= 1
        }

        binding.mivaNixPlacesDropdown.bind(
            DropdownColors(
                config.itemBackgroundColor,
                config.textColor,
                config.itemTextStyle,
                config.dropdownTextStyle,
                null,
            ),
            eventGroups,
            { lastSelectedEventGroup },
            fewItems || hideFilters,
        )

        val chipGroup = binding.mivaNixPlacesChipGroup
        val selectedIndex = weekend.findSelectedIndex()
        // The chips show only when fewItems is true and filters aren't hidden, the same two flags
        // passed to the dropdown above.
        chipGroup.visibility = if (fewItems && !hideFilters) VISIBLE else GONE
        // Old chips are cleared first so repeated calls don't stack duplicates.
        chipGroup.removeAllViews()
        eventGroups.forEachIndexed { index, eventGroup ->
            val chip = Chip(chipGroup.context, null)
            // The chip wraps its content in width and matches the parent in height.
            chip.layoutParams = com.google.android.material.chip.ChipGroup.LayoutParams(-2, -1)
            chip.setEnsureMinTouchTargetSize(false)
            chip.ensureAccessibleTouchTarget(0)
            chip.text = eventGroup.name
            applyTextStyle(chip, config.chipTextStyle)
            chip.setChipStrokeWidth(chip.resources.getDimensionPixelSize(2131166124).toFloat())
            chip.setCheckedIconVisible(false)
            chip.setCheckable(true)
            // Only the chip at the remembered or default index starts checked.
            chip.setChecked(index == selectedIndex)
            chip.setChipStartPadding(20.0f)
            chip.setChipEndPadding(20.0f)
            // Each colour pair lines up, in order, with the two state sets in checkedStates.
            chip.setTextColor(
                ColorStateList(checkedStates, intArrayOf(config.accentColor, config.selectedTextColor))
            )
            chip.setChipBackgroundColor(
                ColorStateList(checkedStates, intArrayOf(config.itemBackgroundColor, config.selectedBackgroundColor))
            )
            chip.setChipStrokeColor(
                ColorStateList(checkedStates, intArrayOf(config.accentColor, config.selectedBackgroundColor))
            )
            chipGroup.addView(chip)

            // Chip index 0 is logged as "Weekend 1".
            val eventName = "Weekend ${index + 1}"
            val bundle = analyticsManager.buildEventParams(eventName, "")
            bundle.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Select Filter"))
            bundle.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
            bundle.putString("Action", AnalyticsManager.sanitizeLabel(100, "SelectFilter"))
            analyticsManager.firebaseAnalytics.logEvent("Schedule_SelectFilter", bundle)
        }
    }
}
