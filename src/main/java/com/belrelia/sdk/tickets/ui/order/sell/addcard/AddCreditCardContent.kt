/*
 * Draws the four card fields in a column, each bound to its value in the contract's State and
 * sending one Event per edit through onCardDataChange. A field turns red only when the state's
 * errors map holds true for it. The expiration field works in one of two ways: typed, where local
 * text is parsed into a month and a year on every change, or read-only, where gaining focus calls
 * onShowExpirationDate.
 */
package com.belrelia.sdk.tickets.ui.order.sell.addcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract.CardValidationError
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract.Event

/**
 * The card form: number, holder, expiration ("MM/YY") and security code; a field marked in
 * [AddCreditCardContract.State.errors] shows as wrong. With [onShowExpirationDate] the expiration
 * is not typed but picked elsewhere, and tapping its field asks for that.
 */
@Composable
fun AddCreditCardContent(
    state: AddCreditCardContract.State,
    onCardDataChange: (Event) -> Unit,
    onShowExpirationDate: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    // A field with no entry in errors, which is every field before the first check, is shown as
    // correct.
    val isError = { error: CardValidationError -> state.errors[error] == true }
    Column(modifier.fillMaxWidth()) {
        // Text is sent as typed; the contract's reduce keeps only digits, up to 19 of them.
        OutlinedTextField(
            value = state.cardNumber,
            onValueChange = { onCardDataChange(Event.ChangeCardNumber(it)) },
            label = { Text("Card number") },
            isError = isError(CardValidationError.CardNumber),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = fieldModifier,
        )
        OutlinedTextField(
            value = state.cardHolder,
            onValueChange = { onCardDataChange(Event.ChangeCardHolder(it)) },
            label = { Text("Name on card") },
            isError = isError(CardValidationError.CardHolder),
            singleLine = true,
            modifier = fieldModifier,
        )
        // Typed text is kept while it is incomplete; the state gets a month and year once both parse.
        var expiration by remember { mutableStateOf(state.expirationText) }
        // Input is cut to digits and slashes, at most five characters, then split on the slash:
        // "12/2" sends month 12 and year 2, "1" sends month 1 and no year, and text with no digits
        // sends neither. The year is the two-digit form, which the contract's check reads as 20YY.
        OutlinedTextField(
            value = if (onShowExpirationDate != null) state.expirationText else expiration,
            onValueChange = { text ->
                expiration = text.filter { it.isDigit() || it == '/' }.take(5)
                val parts = expiration.split('/')
                onCardDataChange(
                    Event.ChangeExpirationDate(parts.getOrNull(0)?.toIntOrNull(), parts.getOrNull(1)?.toIntOrNull()),
                )
            },
            label = { Text("Expiration (MM/YY)") },
            isError = isError(CardValidationError.ExpirationDate),
            readOnly = onShowExpirationDate != null,
            singleLine = true,
            modifier = if (onShowExpirationDate != null) {
                // Read-only, the field takes no typing; gaining focus opens the picker instead.
                fieldModifier.then(Modifier.onFocusGained(onShowExpirationDate))
            } else {
                fieldModifier
            },
        )
        // The password keyboard hides the code as it is typed; reduce keeps at most four digits.
        OutlinedTextField(
            value = state.securityCode,
            onValueChange = { onCardDataChange(Event.ChangeSecurityCode(it)) },
            label = { Text("Security code") },
            isError = isError(CardValidationError.SecurityCode),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            modifier = fieldModifier,
        )
    }
}

/** Calls [action] each time the field gains focus (a tap on a read-only field). */
private fun Modifier.onFocusGained(action: () -> Unit): Modifier =
    onFocusChanged { if (it.isFocused) action() }
