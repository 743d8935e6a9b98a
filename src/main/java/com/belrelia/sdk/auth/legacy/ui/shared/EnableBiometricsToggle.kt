/*
 * Lays out a stateless switch with its label on one row. The caller owns the checked value and
 * gets each flip through onCheckedChange, so the switch only moves once the caller passes the new
 * value back in.
 */
package com.belrelia.sdk.auth.legacy.ui.shared

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.legacy.R

/**
 * The switch that saves the credentials of this sign-in for biometric login.
 */
@Composable
internal fun EnableBiometricsToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Switch(checked = checked, onCheckedChange = onCheckedChange)
        // Only the switch takes taps. The label is plain text, so tapping it does not flip the
        // switch.
        Text(
            text = stringResource(R.string.axs_legacy_enable_biometrics),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
