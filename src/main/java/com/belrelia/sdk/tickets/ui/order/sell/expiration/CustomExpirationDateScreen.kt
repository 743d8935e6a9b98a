package com.belrelia.sdk.tickets.ui.order.sell.expiration

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.DateWrapper
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.State
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.Time
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsThemePreview
import com.belrelia.sdk.ui.utils.formats.DateFormats
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import com.belrelia.sdk.ui.widgets.custom.AxsDatePicker
import com.belrelia.sdk.ui.widgets.inputs.AxsRadioButton

/**
 * A collapsing section that has a title, optional subtitle, and an expand/collapse indicator;
 * tapping the header reveals the content given.
 *
 * @param title a [String] describing the title of the picker.
 * @param subtitle an optional [String] showing the current selection.
 * @param content a [Composable] describing the picker to show when the section is expanded.
 */
@Composable
private fun CollapsingSection(title: String, subtitle: String?, content: @Composable () -> Unit){
    // Expansion is local UI state kept with remember, not saved state, so every section starts
    // collapsed and returns to collapsed after a configuration change or when it leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { expanded = !expanded })
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            Text(title, style = MaterialTheme.typography.titleLarge)
            // The weighted spacer pushes the subtitle and the arrow to the end of the row,
            // whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            // The subtitle is omitted when nothing is selected, so a null time option shows only
            // the title and arrow.
            subtitle?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // The empty content description leaves the arrow unannounced by accessibility
            // services; the clickable row carries the interaction.
            Icon(
                if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = ""
            )
        }
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // Content stays out of composition while collapsed, so any remembered state inside it
            // (such as the date picker's position) is dropped on collapse and recreated when the
            // section is expanded again.
            content()
        }
    }
}

/**
 * Shows a selected time of day, and a list of enabled availability.
 *
 * @param time the currently selected time of day, null for "No Selection."
 * @param list the list of available times of day to select from.
 * @param onSelect called with the time of day that was chosen.
 */
@Composable
private fun TimePicker(time: Time?, list: List<DateWrapper<Time>>, onSelect: (Time)->Unit){
    Column(Modifier.fillMaxWidth()) {
        // Disabled entries are still listed, but their rows cannot be chosen because enabled is
        // passed through.
        list.forEach {
            // Selection is decided by equality with the selected option, so at most one row is
            // checked only if the list holds no equal items; a null time leaves every row
            // unchecked.
            AxsRadioButton(isChecked = it.item == time, text = getTimeLabel(it.item), enabled = it.enabled) {
                onSelect(it.item)
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewLight(){
    AxsThemePreview {
        // Previews use today and the next 24 hours as the two date options, with a default and a
        // custom time both enabled.
        UI(state =
            State(
            listOf(DateWrapper(Time.Default, enabled = true), DateWrapper(Time.Custom(AXSTime()), enabled = true)),
            listOf(DateWrapper(AXSTime.today(), enabled = true), DateWrapper(AXSTime.in24Hours(), enabled = true)),
            Time.Default,
            AXSTime.today(),
            AXSTime.in24Hours(),
            endOfResale = AXSTime(),
            allowToday = true,
            dataReady = true
        )
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewDark(){
    AxsThemePreview(darkTheme = true) {
        UI(state =
            State(
            listOf(DateWrapper(Time.Default, enabled = true), DateWrapper(Time.Custom(AXSTime()), enabled = true)),
            listOf(DateWrapper(AXSTime.today(), enabled = true), DateWrapper(AXSTime.in24Hours(), enabled = true)),
            Time.Default,
            AXSTime.today(),
            AXSTime.in24Hours(),
            endOfResale = AXSTime(),
            allowToday = true,
            dataReady = true
        )
        )
    }
}

/**
 * Gets the string label for a time of day.
 *
 * @param time the time of day to generate a label for
 * @return a string representing the time of day.
 */
@Composable
private fun getTimeLabel(time: Time): String = when(time) {
    is Time.Custom -> {
        // The custom time is formatted in its own time zone, so the label shows the wall-clock
        // time stored in the value rather than the device's zone.
        time.time.format(DateFormats.timeFormat(DateFormats.DateFormatStyle.Short, time.time.timeZone))
    }
    else -> {
        // Every option that is not Custom, including Default, is labelled with the noon string.
        stringResource(R.string.axs_resale_sell_mode_personalize_expiration_date_modal_time_noon)
    }
} ?: ""

/**
 * The main UI for this screen's content.
 *
 * @param state the resolved UI state to display.
 * @param sendEvent the event callback for UI interactions (date/time selection and save).
 * @param onBack the event callback for navigation.
 */
@Composable
private fun UI(state: State, sendEvent: (Event)->Unit = {}, onBack: ()->Unit = {}) {
    ToolbarScreenLayout(
        title = stringResource(id = R.string.axs_resale_sell_mode_personalize_expiration_date_modal_title),
        onBack = onBack,
        content = {
            with(state) {
                // The column takes the remaining weight so the bottom action panel stays pinned
                // below it.
                Column(
                    Modifier.fillMaxWidth().weight(1f)
                ) {
                    CollapsingSection(
                        stringResource(id = R.string.axs_resale_sell_mode_personalize_expiration_date_modal_time),
                        selectedTimeOption?.let { getTimeLabel(it) }
                    ) {
                        // time picker
                        TimePicker(
                            time = selectedTimeOption,
                            list = timeOptions
                        ){ time ->
                            sendEvent(Event.SetTime(time))
                        }
                    }
                    Divider(modifier = Modifier.padding(horizontal = 16.dp))
                    CollapsingSection(
                        stringResource(id = R.string.axs_resale_sell_mode_personalize_expiration_date_modal_date),
                        selectedDate.format(DateFormats.dateFormat(DateFormats.DateFormatStyle.Full, selectedDate.timeZone))
                    ) {
                        // datepicker
                        AxsDatePicker(
                            selectedDate = selectedDate,
                            endOfResale = endOfResale,
                            allowToday = allowToday,
                            modifier = Modifier.weight(1f).padding(horizontal = 16.dp)
                        ) {
                            // A null date from the picker is replaced with a fresh AXSTime before
                            // the event is sent, so the handler always receives a non-null date.
                            sendEvent(Event.SetDate(it ?: AXSTime()))
                        }
                    }
                }
                // The save action stays disabled until dataReady is true, so Save cannot be sent
                // before the state has loaded.
                AxsBottomActionPanel(
                    stringResource(id = R.string.axs_resale_sell_mode_personalize_expiration_date_modal_save),
                    enabled = dataReady
                ) {
                    // Save sends only the event; the selected time and date are carried by the
                    // state, which is updated earlier through SetTime and SetDate.
                    sendEvent(Event.Save)
                }
            }
        }
    )
}

// r13sell: the screen the sell flow's expiration route shows; saving goes back to the flow.
internal object CustomExpirationDateScreen : AxsScreen<CustomExpirationDateViewModel> {
    @Composable
    override fun Show(model: CustomExpirationDateViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    CustomExpirationDateContract.Effect.GoBack -> controller.navigateUp()
                }
            }
        }
        UI(state = state, sendEvent = model::setEvent, onBack = { controller.navigateUp() })
    }
}
