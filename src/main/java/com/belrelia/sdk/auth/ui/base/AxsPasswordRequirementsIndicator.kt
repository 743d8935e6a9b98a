/*
 * Renders one line for each PasswordRequirement constant, in declaration order. Each line is
 * marked with a check or a bullet depending on whether the constant appears in passedRequirements,
 * and passed lines take the theme's primary colour. Constants missing from the list show as not
 * passed, and duplicates in it change nothing.
 */
package com.belrelia.sdk.auth.ui.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lists the rules of a new password, each marked as passed or not yet passed.
 */
@Composable
fun AxsPasswordRequirementsIndicator(
    passedRequirements: List<PasswordRequirement>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Iterates over every entry rather than the passed list, so rules not yet met stay
        // visible.
        PasswordRequirement.entries.forEach { requirement ->
            val passed = requirement in passedRequirements
            Text(
                text = (if (passed) "\u2713 " else "\u2022 ") + requirement.describe(),
                style = MaterialTheme.typography.bodySmall,
                color = if (passed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * This when is an expression covering every constant, so a constant added to PasswordRequirement
 * will not compile until it gets a text here.
 */
private fun PasswordRequirement.describe(): String = when (this) {
    // The constant is interpolated so the text follows it; 8 gives "At least 8 characters".
    PasswordRequirement.MinLength -> "At least ${PasswordRequirement.MIN_LENGTH} characters"
    PasswordRequirement.UpperCase -> "An upper case letter"
    PasswordRequirement.LowerCase -> "A lower case letter"
    PasswordRequirement.Digit -> "A number"
    PasswordRequirement.Match -> "Both passwords match"
}
