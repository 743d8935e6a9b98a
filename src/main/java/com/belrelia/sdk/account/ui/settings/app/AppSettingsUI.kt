/*
 * Draws the app settings screen from flows held in its state: the collected appearance and
 * distance unit each mark one radio row as selected. Appearance rows report through onSetTheme,
 * while distance rows send a SetDistanceUnit event, so the two choices leave by different
 * callbacks. The toolbar's close calls navigateBack.
 */
package com.belrelia.sdk.account.ui.settings.app

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The app's appearance (automatic, light, dark) and the distance unit, each a choice of one.
 */
@Composable
internal fun UI(
    state: AppSettingsContract.State,
    onEvent: (AppSettingsContract.Event) -> Unit,
    onSetTheme: (AXSAppearance) -> Unit,
    navigateBack: () -> Unit,
) {
    // Collected here, so a changed appearance or unit redraws the selection without the caller
    // passing a new state object.
    val appearance by state.appearance.collectAsState()
    val distanceUnit by state.distanceUnit.collectAsState()
    ToolbarScreenLayout(
        title = "App settings",
        showBack = true,
        onCloseClick = navigateBack,
        modifier = Modifier.testTag(AppSettingsTags.Toolbar.APP_SETTINGS_TOOLBAR),
    ) {
        Text("Appearance", Modifier.padding(16.dp))
        // A row is selected only when the collected value equals its constant. A value equal to
        // none of these three leaves every appearance row unselected.
        Choice("Automatic", appearance == AXSAppearance.Auto, AppSettingsTags.Theme.AUTOMATIC) { onSetTheme(AXSAppearance.Auto) }
        Choice("Light", appearance == AXSAppearance.Light, AppSettingsTags.Theme.LIGHT) { onSetTheme(AXSAppearance.Light) }
        Choice("Dark", appearance == AXSAppearance.Dark, AppSettingsTags.Theme.DARK) { onSetTheme(AXSAppearance.Dark) }
        Text("Distance", Modifier.padding(16.dp))
        Choice("Kilometers", distanceUnit == AXSDistanceUnit.Kilometre, AppSettingsTags.Distance.KILOMETERS) {
            onEvent(AppSettingsContract.Event.SetDistanceUnit(AXSDistanceUnit.Kilometre))
        }
        Choice("Miles", distanceUnit == AXSDistanceUnit.Mile, AppSettingsTags.Distance.MILES) {
            onEvent(AppSettingsContract.Event.SetDistanceUnit(AXSDistanceUnit.Mile))
        }
    }
}

/**
 * One radio row. The row and its button share onSelect, and the test tag is placed on the row so
 * tests can find each option by tag.
 */
@Composable
private fun Choice(label: String, selected: Boolean, tag: String, onSelect: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().testTag(tag).selectable(selected = selected, onClick = onSelect).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same handler as the row, so tapping the dot or the label has the same effect.
        RadioButton(selected = selected, onClick = onSelect)
        Text(label)
    }
}
