/*
 * Renders a horizontal row of safety badges, each an icon loaded with Coil and tinted to the
 * theme's onSurface color above a label from AXSSafetyBadgesData, with optional venue policies
 * underneath. AxsSafetyBadgesInfo owns one LazyListState that the row, its arrow-key handler and
 * the private scrollRequired extension all read. A snapshotFlow over scrollRequired feeds a state
 * flag that switches the row between centered and space-between arrangement. The private preview
 * composables call the public ones with sample lists of one, five and eleven badges.
 */
package com.belrelia.sdk.covid.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import com.belrelia.sdk.covid.R
import com.belrelia.sdk.shared.models.AXSSafetyIcon
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.theme.AxsThemePreview
import kotlinx.coroutines.launch

/**
 * Sample with one badge built from default arguments and the venue policies shown.
 */
@Composable
private fun PreviewSinglePage() {
    AxsThemePreview {
        AxsSafetyBadgesInfo(
            badges = listOf(
                AXSSafetyIcon(),
            ),
            venue = AXSVenue(title = ""),
            visible = true,
        )
    }
}

/**
 * Five badges sharing one image URL, so every cell loads the same icon.
 */
@Composable
private fun PreviewSinglePageMultipleItems() {
    AxsThemePreview {
        AxsSafetyBadgesInfo(
            badges = listOf(
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
            ),
            venue = AXSVenue(title = ""),
            visible = true,
        )
    }
}

/**
 * Eleven badges, the largest sample, to exercise the scrolling row and the arrow-key paging.
 */
@Composable
private fun PreviewMultiplePages() {
    AxsThemePreview {
        AxsSafetyBadgesInfo(
            badges = listOf(
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
                AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
            ),
            venue = AXSVenue(title = ""),
            visible = true,
        )
    }
}

/**
 * Same input as the single-page sample, but passes an explicit empty onLinkClick lambda as the
 * trailing argument.
 */
@Composable
private fun PreviewVaccinationRequired() {
    AxsThemePreview {
        AxsSafetyBadgesInfo(
            badges = listOf(
                AXSSafetyIcon(),
            ),
            venue = AXSVenue(title = ""),
            visible = true,
        ) {}
    }
}

/**
 * Renders one badge cell on its own, outside the row.
 */
@Composable
private fun ItemPreview() {
    AxsThemePreview {
        AxsSafetyBadge(
            badge = AXSSafetyIcon(url = "https://via.placeholder.com/100.png"),
        )
    }
}

/**
 * The composable that represents both the [AXSSafetyIcon] and it's label.
 */
@Composable
fun AxsSafetyBadge(
    badge: AXSSafetyIcon,
) {
    // Fixed 112 by 96 dp cell; merging descendants makes accessibility treat icon and label as one
    // node, so the label carries the meaning while the image's empty contentDescription adds
    // nothing.
    Column(
        modifier = Modifier
            .height(112.dp)
            .width(96.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))

        // Loads badge.url through the imageLoader taken from the current context, and is
        // remembered so recomposition does not rebuild the painter.
        val painter = rememberAsyncImagePainter(
            model = badge.url,
            imageLoader = LocalContext.current.imageLoader,
        )

        // The tint recolors the downloaded icon to onSurface, so icons follow the theme whatever
        // colors the image itself has.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.size(40.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )

        // An 80 dp label inside the 96 dp cell leaves 8 dp on each side; a null label renders as
        // empty text.
        Text(
            text = AXSSafetyBadgesData.getLabel(badge) ?: "",
            modifier = Modifier
                .width(80.dp)
                .padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The [AXSSafetyIcon]s composable.
 * @param badges the collection of items that need to be displayed.
 * @param venue the information about the `AXSVenue`.
 * @param modifier the modifier applied to the whole block.
 * @param visible whether the venue policies are shown below the badges.
 * @param onLinkClick the callback passed to the venue policies.
 */
@Composable
public fun AxsSafetyBadgesInfo(
    badges: List<AXSSafetyIcon>,
    venue: AXSVenue,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    onLinkClick: (String) -> Unit = {},
) {
    // fillMaxWidth comes before the caller's modifier, so the caller's modifiers are chained after
    // it.
    Column(Modifier.fillMaxWidth().then(modifier)) {
        Text(
            text = stringResource(R.string.axs_widget_safety_badges_description),
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        // Shared by the LazyRow, the key handler and scrollRequired, so all three see the same
        // scroll position.
        val state = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // Computed before any layout pass, so it starts as false and the row begins centered.
        var scrollRequired by remember { mutableStateOf(state.scrollRequired()) }

        // Keyed on badges; the arrangement is recomputed whenever the measured layout changes, not
        // on every recomposition.
        LaunchedEffect(key1 = badges) {
            // snapshotFlow emits again whenever the layoutInfo or scroll values read inside
            // scrollRequired change; a new badges list cancels this collector and starts a fresh
            // one.
            snapshotFlow { state.scrollRequired() }.collect { scrollRequired = it }
        }

        // Center keeps a short row that fits in the middle; SpaceBetween is used once scrolling is
        // needed.
        LazyRow(
            state = state,
            horizontalArrangement = if (scrollRequired) Arrangement.SpaceBetween else Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .focusGroup()
                .focusable()
                .scrollable(rememberScrollState(), Orientation.Horizontal)
                .semantics(mergeDescendants = true) {}
                .onKeyEvent {
                    // Both arrow branches return true on KeyDown and KeyUp alike, so the event is
                    // consumed either way, but only KeyDown scrolls, which gives one page move per
                    // press.
                    when (it.key) {
                        Key.DirectionRight -> {
                            if (it.type == KeyEventType.KeyDown) scope.launch {
                                // Pages forward by the number of visible items; with item 3 first
                                // and 4 items visible, it scrolls to item 7.
                                state.scrollToItem(
                                    state.firstVisibleItemIndex + state.layoutInfo.visibleItemsInfo.size,
                                    0,
                                )
                            }

                            true
                        }

                        Key.DirectionLeft -> {
                            if (it.type == KeyEventType.KeyDown) scope.launch {
                                // Pages back by the visible count and clamps at zero; with item 2
                                // first and 4 visible, -2 becomes 0.
                                state.scrollToItem(
                                    (state.firstVisibleItemIndex - state.layoutInfo.visibleItemsInfo.size)
                                        .takeIf { index -> index >= 0 } ?: 0,
                                    0,
                                )
                            }

                            true
                        }

                        else -> false
                    }
                },
        ) {
            // No key is given, so badges are identified by their position in the list.
            items(badges) { badge ->
                AxsSafetyBadge(badge = badge)
            }
        }

        // visible controls only the policies block; the description and badge row always render.
        if (visible) {
            AxsVenuePolicies(
                venue,
                Modifier
                    .padding(16.dp)
                    .focusable(),
                onLinkClick,
            )
        }
    }
}

/**
 * Check if there are any horizontal scroll required for [LazyListState].
 */
private fun LazyListState.scrollRequired(): Boolean {
    // Reads layoutInfo once so both checks below use the same snapshot.
    val layout = layoutInfo

    // Before the first layout pass there are no visible items, so this reports false; the value is
    // then read again once the layout changes.
    if (layout.visibleItemsInfo.isEmpty()) {
        return false
    }

    // visibleItemsInfo is non-empty here, so last() cannot throw.
    val lastItem = layout.visibleItemsInfo.last()

    // With 11 badges, a last visible index of 10 means the end is on screen: the result is true
    // only if the list has been scrolled, and false when all 11 fit from the start; a last visible
    // index of 6 falls through and returns true.
    if (lastItem.index == layout.totalItemsCount - 1) {
        // The last item is visible: scrolling is only needed when the list is not at its start.
        return firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0
    }

    // Not the last item visible, scrolling is allowed.
    return true
}
