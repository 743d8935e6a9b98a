/*
 * Two overloads wrap Material3's OutlinedTextField as a single-line input. The second only renames
 * its parameters and forwards them, leaving keyboard options and both requesters at their
 * defaults. The first appends any given requesters to the caller's modifier and shows the error
 * text as supporting text. For passwords it masks the text and asks for a password keyboard unless
 * the caller already chose a keyboard type.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.belrelia.sdk.ui.widgets.inputs

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The SDK's outlined text input with its [label]; a password input hides what is typed. While
 * [isError], [errorText] shows under the field. The field scrolls into view through
 * [bringIntoViewRequester] and takes focus through [focusRequester] when they are given.
 */
@Composable
fun AxsOutlinedInputField(
    value: String,
    @StringRes label: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    errorText: String? = null,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    bringIntoViewRequester: BringIntoViewRequester? = null,
    focusRequester: FocusRequester? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The requesters are chained after the caller's modifier, so the caller's own modifiers apply
    // first; a null requester adds nothing.
    var fieldModifier = modifier
    if (bringIntoViewRequester != null) fieldModifier = fieldModifier.bringIntoViewRequester(bringIntoViewRequester)
    if (focusRequester != null) fieldModifier = fieldModifier.focusRequester(focusRequester)
    // isError with a null errorText still draws the field in its error colours but puts no text
    // under it.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        label = { Text(stringResource(label)) },
        isError = isError,
        supportingText = if (isError && errorText != null) ({ Text(errorText) }) else null,
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = if (isPassword && keyboardOptions.keyboardType == KeyboardType.Unspecified) {
            // Only an unspecified keyboard type is replaced, so a caller's choice such as
            // NumberPassword is kept. copy carries the other options, such as imeAction, over
            // unchanged.
            keyboardOptions.copy(keyboardType = KeyboardType.Password)
        } else {
            keyboardOptions
        },
        interactionSource = interactionSource,
    )
}

/**
 * The same input with a hint in place of the label and its error as [errorMessage]; the form the
 * password screens use.
 */
@Composable
fun AxsOutlinedInputField(
    value: String,
    @StringRes hintRes: Int,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    isPasswordInput: Boolean = false,
    isError: Boolean = false,
    errorMessage: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = AxsOutlinedInputField(
    value = value,
    label = hintRes,
    onValueChange = onValueChanged,
    modifier = modifier,
    isError = isError,
    errorText = errorMessage,
    isPassword = isPasswordInput,
    interactionSource = interactionSource,
)
