/*
 * Lays out a calling-code button beside a phone number field. It holds no state: the caller
 * supplies the country and the number and gets changes back through callbacks. The enabled flag
 * locks the button and the field together.
 */
package com.belrelia.sdk.ui.widgets.country

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.models.Country

/**
 * A phone number field with its country's calling code in front; clicking the code asks for
 * another country ([onCountryClick]).
 */
@Composable
fun AxsPhoneNumberInput(
    country: Country?,
    phoneNumber: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCountryClick: () -> Unit = {},
    onPhoneNumberChanged: (String) -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onCountryClick, enabled = enabled) {
            // With no country chosen, the button shows only "+".
            Text(country?.let { "${it.flag} +${it.callingCode}" } ?: "+")
        }
        // Input keeps only digits and spaces before reaching the caller, so a pasted "+1 (555)"
        // arrives as "1 555". The caller's modifier styles the field, not the row.
        OutlinedTextField(
            value = phoneNumber,
            onValueChange = { value -> onPhoneNumberChanged(value.filter { it.isDigit() || it == ' ' }) },
            modifier = modifier.padding(start = 8.dp),
            enabled = enabled,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = keyboardActions,
        )
    }
}
