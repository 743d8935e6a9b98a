/*
 * Supplies fixed composable lambdas for the artist details screen: two section headers, a sort
 * label with its icon, a videos title and description, a translucent play icon, an empty slot and
 * a loading item for lazy lists. Each lambda is a val built once, when its object initializes, and
 * captures no state, so callers that pass it as slot content reuse one instance on every
 * recomposition. Strings are resolved from resources at composition time, while typography comes
 * from the Material theme and colors from the Material 3 theme in effect where the lambda is
 * composed.
 */
package com.belrelia.sdk.events.ui.artist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material.MaterialTheme as MaterialTypographyTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.events.R
import com.belrelia.sdk.ui.theme.AxsColors

/**
 * Composable lambdas of the artist details screen that capture no state.
 */
internal object ComposableSingletons {

    /**
     * Callers reach these as ComposableSingletons.ArtistDetailsScreenKt.lambda_N. Changing a
     * lambda here changes it at every call site that shares it, and adding captured state would
     * stop it being a shared constant.
     */
    object ArtistDetailsScreenKt {

        /** “Discover more” section header. */
        internal val lambda_1: @Composable () -> Unit = {
            SectionHeader(stringResource(R.string.artist_details_section_discover_more))
        }

        /** “All events” section header, tagged for tests. */
        internal val lambda_2: @Composable () -> Unit = {
            SectionHeader(
                stringResource(R.string.artist_details_section_all_events),
                Modifier.testTag(ArtistDetailsTags.PERFORMERS_ALL_EVENTS_TEXT),
            )
        }

        /** Sort icon followed by its label. */
        internal val lambda_3: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = "")
            Text(
                stringResource(R.string.artist_details_sort),
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTypographyTheme.typography.button,
            )
        }

        /** Loading placeholder item of a lazy list. */
        internal val lambda_4: @Composable LazyItemScope.(Int) -> Unit = { _ ->
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // lambda_4 ignores its Int index, so every item rendered with it shows the same
                // placeholder on a primary-colored Box with 16 dp horizontal and 8 dp vertical
                // padding. The number of placeholders shown depends only on the item count the
                // list is given.
                EventCardLoadingPlaceholder()
            }
        }

        /** Videos subsection title and description. */
        internal val lambda_5: @Composable () -> Unit = {
            SubsectionHeader(
                stringResource(R.string.artist_details_section_videos_title),
                Modifier.padding(horizontal = 16.dp),
            )
            Text(
                stringResource(R.string.artist_details_section_videos_description),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTypographyTheme.typography.body2,
            )
        }

        /** Semi-transparent play icon. */
        internal val lambda_6: @Composable () -> Unit = {
            Icon(
                Icons.Filled.PlayCircle,
                contentDescription = "",
                modifier = Modifier.size(48.dp),
                tint = AxsColors.white.copy(alpha = 0.6f),
            )
        }

        /** Empty content. */
        internal val lambda_7: @Composable () -> Unit = {}
    }
}
