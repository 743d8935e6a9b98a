package com.belrelia.sdk.events.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.belrelia.sdk.events.R
import com.belrelia.sdk.shared.models.AXSVenue

/**
 * The link to the venue's own page on its health and safety rules; nothing when the venue has no
 * page. [openUrl] opens it.
 */
@Composable
fun VenueSafetyInfo(
    venue: AXSVenue,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    openUrl: (String) -> Unit = {},
) {
    val url = venue.venueUrl?.takeIf { it.isNotBlank() } ?: return
    Text(
        stringResource(R.string.event_details_modal_safety_link),
        modifier.clickable { openUrl(url) }.testTag("VenueSafetyLink"),
        color = MaterialTheme.colorScheme.primary,
        textAlign = textAlign,
        textDecoration = TextDecoration.Underline,
        style = MaterialTheme.typography.bodyMedium,
    )
}
