/*
 * Builds a list of title-resource and url pairs from the venue, then lays out one underlined,
 * primary-coloured, clickable Text per pair in a full-width column; the composable keeps no state
 * of its own.
 */
package com.belrelia.sdk.covid.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.covid.R
import com.belrelia.sdk.shared.models.AXSVenue

/**
 * The links under the safety badges: the venue's policies page and its own website, each shown
 * only when the venue has it. A click hands the link's url to [onLinkClick].
 */
@Composable
fun AxsVenuePolicies(
    venue: AXSVenue,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = {},
) {
    // Order is fixed: the policies link (from url) comes before the site link (from venueUrl). A
    // null or blank url drops its link, so a venue with only a venueUrl shows just the site link.
    val links = listOfNotNull(
        venue.url?.takeIf { it.isNotBlank() }?.let { R.string.axs_widget_safety_badges_venue_policy to it },
        venue.venueUrl?.takeIf { it.isNotBlank() }?.let { R.string.axs_widget_safety_badges_venue_site to it },
    )
    // With no links nothing is emitted at all, so the caller's modifier is never applied.
    if (links.isEmpty()) return

    Column(modifier.fillMaxWidth()) {
        links.forEach { (title, url) ->
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .clickable(role = Role.Button) { onLinkClick(url) }
                    .padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}
