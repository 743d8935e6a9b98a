package settingrow

import android.view.View
import android.widget.CompoundButton
import com.synotec.source.feature.settings.SettingsRedirectButton
import ui.colors.ColorPalette

/**
 * Sets up one row of a settings screen: its label ([labelId]) and colours, and the [control] at
 * its end. With a switch as the control, a tap on the row or on the switch flips it and reports
 * the new state to [onChanged]; with any other control (an icon) a tap reports false. Only taps
 * are reported, so setting the switch from code does not call [onChanged]. A non-null
 * [contentDescription] is read out for the row.
 */
fun SettingsRedirectButton.setupSettingRow(
    colorPalette: ColorPalette,
    labelId: Int,
    control: View,
    contentDescription: CharSequence?,
    onChanged: (View, Boolean) -> Unit,
) {
    setLabel(labelId)
    setColor(colorPalette)
    if (contentDescription != null) this.contentDescription = contentDescription
    if (control is CompoundButton) {
        control.setOnClickListener { onChanged(control, control.isChecked) }
        setOnClickListener {
            if (control.isEnabled) {
                control.toggle()
                onChanged(control, control.isChecked)
            }
        }
    } else {
        control.setOnClickListener { onChanged(control, false) }
        setOnClickListener { onChanged(this, false) }
    }
}
