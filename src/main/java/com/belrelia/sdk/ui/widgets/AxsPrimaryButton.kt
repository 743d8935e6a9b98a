/*
 * A Material button styled as the SDK's primary action. The caller's modifier, enabled flag and
 * click handler pass straight through, while the shape and colours are fixed here.
 */
package com.belrelia.sdk.ui.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The SDK's main call-to-action button: a pill in the theme's primary colour with [text].
 */
@Composable
fun AxsPrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(percent = 50) rounds each corner by half the shorter side, so the ends
    // are fully round at any height. When enabled is false, ButtonDefaults' disabled colours
    // replace the primary pair.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(percent = 50),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        Text(text)
    }
}
