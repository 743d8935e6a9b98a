package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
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
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The form of a new bank account; the add button saves it and the screen closes once saved.
 */
internal object AddBankAccountScreen : AxsScreen<AddBankAccountViewModel> {

    @Composable
    override fun Show(model: AddBankAccountViewModel) {
        val state by model.state.collectAsState()
        val input by state.input.collectAsState()
        val saving by state.addBankAccountState.collectAsState()
        val controller = LocalNavController.current
        val errors = state.errors
        val send = model::setEvent
        var statesOpen by remember { mutableStateOf(false) }

        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    AddBankAccountContract.Effect.BankAccountSaved -> controller.navigateUp()
                }
            }
        }

        ToolbarScreenLayout(title = "Add bank account", showBack = true, onCloseClick = { controller.navigateUp() }) {
            androidx.compose.foundation.layout.Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                (saving as? AddBankAccountContract.AddBankAccountState.Error)?.let { error ->
                    Text(
                        error.message ?: "The bank account could not be added.",
                        Modifier.clickable { send(AddBankAccountContract.Event.DismissErrorBanner) }.padding(bottom = 8.dp),
                    )
                }
                Field("First name", input.firstName, AddBankAccountContract.ValidationError.RequiredFirstName in errors) {
                    send(AddBankAccountContract.Event.ChangeFirstName(it))
                }
                Field("Last name", input.lastName, AddBankAccountContract.ValidationError.RequiredLastName in errors) {
                    send(AddBankAccountContract.Event.ChangeLastName(it))
                }
                Field("Routing number", input.routingNumber, errors.any {
                    it == AddBankAccountContract.ValidationError.RequiredRoutingNumber || it == AddBankAccountContract.ValidationError.IncorrectRoutingNumber
                }) { send(AddBankAccountContract.Event.ChangeRoutingNumber(it)) }
                Field("Account number", input.accountNumber, errors.any {
                    it == AddBankAccountContract.ValidationError.RequiredAccountNumber || it == AddBankAccountContract.ValidationError.IncorrectAccountNumber
                }) { send(AddBankAccountContract.Event.ChangeAccountNumber(it)) }
                AXSBankAccount.Type.entries.forEach { type ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = input.accountType == type, onClick = { send(AddBankAccountContract.Event.ChangeAccountType(type)) })
                        Text(type.key)
                    }
                }
                Field("Address", input.address1, AddBankAccountContract.ValidationError.RequiredAddress in errors) {
                    send(AddBankAccountContract.Event.ChangeAddress1(it))
                }
                Field("Address line 2", input.address2, false) { send(AddBankAccountContract.Event.ChangeAddress2(it)) }
                Field("City", input.city, AddBankAccountContract.ValidationError.RequiredCity in errors) {
                    send(AddBankAccountContract.Event.ChangeCity(it))
                }
                Text(
                    input.stateProvince.stateName.ifEmpty { "State" },
                    Modifier.fillMaxWidth().clickable { statesOpen = true }.padding(vertical = 12.dp),
                )
                DropdownMenu(expanded = statesOpen, onDismissRequest = { statesOpen = false }) {
                    state.usStates.forEach { usState ->
                        DropdownMenuItem(text = { Text(usState.stateName) }, onClick = {
                            statesOpen = false
                            send(AddBankAccountContract.Event.ChangeStateProvince(usState))
                        })
                    }
                }
                Field("Zip code", input.zipCode, errors.any {
                    it == AddBankAccountContract.ValidationError.RequiredZipCode || it == AddBankAccountContract.ValidationError.IncorrectZipCode
                }) { send(AddBankAccountContract.Event.ChangeZipCode(it)) }
                Button(
                    onClick = { send(AddBankAccountContract.Event.AddBankAccount) },
                    enabled = input.ready && saving != AddBankAccountContract.AddBankAccountState.Loading,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                ) { Text("Add bank account") }
            }
        }
    }

    @Composable
    private fun Field(label: String, value: String, error: Boolean, onChange: (String) -> Unit) {
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            label = { Text(label) },
            isError = error,
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        )
    }
}
