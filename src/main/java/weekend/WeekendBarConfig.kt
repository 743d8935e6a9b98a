package weekend

import fonts.FontConfig
import model.Stage
import model.Weekend

/**
 * What the weekend bar (MivaNix) shows and how: its weekends and stages, which selectors are shown,
 * the defaults to select, and its colours and fonts.
 */
data class WeekendBarConfig(
    val weekends: List<Weekend>,
    val stages: List<Stage>,
    val defaultEventGroupId: String?,
    val defaultStageName: String?,
    val hideSelectors: Boolean,
    val stagesEnabled: Boolean,
    val stagesHidden: Boolean,
    val eventGroupsHidden: Boolean,
    val showEventGroupChips: Boolean,
    val hideReminderButton: Boolean,
    val backgroundColor: Int,
    val itemBackgroundColor: Int,
    val selectedBackgroundColor: Int,
    val textColor: Int,
    val selectedTextColor: Int,
    val stageTextColor: Int,
    val accentColor: Int,
    val stagesMinWidth: Int?,
    val itemTextStyle: FontConfig?,
    val dropdownTextStyle: FontConfig,
    val chipTextStyle: FontConfig?,
)
