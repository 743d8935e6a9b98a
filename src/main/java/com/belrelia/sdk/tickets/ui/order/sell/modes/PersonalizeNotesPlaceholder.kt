/*
 * Shows the italic placeholder text for personalized notes, using the theme's bodyMedium style and
 * onSurfaceVariant color. It takes no parameters, so it always renders the same string resource.
 */
package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import com.belrelia.sdk.tickets.R

@Composable
internal fun PersonalizeNotesPlaceholder() {
    Text(
        text = stringResource(R.string.axs_resale_sell_mode_personalize_notes_placeholder),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.typography.bodyMedium,
    )
}
