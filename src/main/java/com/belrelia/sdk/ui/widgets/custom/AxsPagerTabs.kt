/*
 * Draws a Material 3 tab row that mirrors and drives a PagerState, with one tab per title in
 * pages. The pager's current page picks the selected tab, places the indicator and sets each
 * title's animated color. A tab click launches a coroutine that animates the pager to that index.
 * While isLoading is true the row goes blank: transparent indicator and background, empty titles
 * and disabled tabs.
 */
package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.belrelia.sdk.ui.theme.AxsTheme
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun AxsPagerTabs(
    pagerState: PagerState,
    pages: List<String>,
    marquee: Boolean = false,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    selected: Color = MaterialTheme.colorScheme.primary,
    unselected: Color = MaterialTheme.colorScheme.onSurface,
    isLoading: Boolean = false,
) {
    // This scope belongs to the composition, so a scroll started by a click is cancelled if the
    // row leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Loading paints the indicator transparent instead of dropping it, so the indicator slot stays
    // in the row.
    val indicatorColor =
        when (isLoading) {
            true -> Color.Transparent
            false -> selected
        }
    val background = when (isLoading) {
        true -> Color.Transparent
        false -> containerColor
    }
    // The selected tab and the indicator offset both read currentPage, so when it becomes 2 the
    // indicator moves under the third tab.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = background,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                color = indicatorColor,
            )
        },
        divider = {
            HorizontalDivider()
        },
    ) {
        // The tab index is used as the page index, so titles must follow the pager's page order.
        pages.forEachIndexed { index, title ->
            val color by
            animateColorAsState(
                targetValue = if (pagerState.currentPage == index) selected else unselected,
                label = "Tab Color Switch",
            )
            // All tabs share one test tag, so a test can tell them apart only by their order.
            Tab(
                modifier = Modifier.testTag(AxsPagerTabsTags.TABS_TAGS),
                selected = pagerState.currentPage == index,
                enabled = !isLoading,
                selectedContentColor = selected,
                unselectedContentColor = unselected,
                onClick = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
            ) {
                // Titles stay on one line, either cut with an ellipsis or scrolled by the marquee.
                Text(
                    text = if (isLoading) "" else title,
                    color = color,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = if (marquee) Modifier.basicMarquee() else Modifier,
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    AxsTheme {
        AxsPagerTabs(
            pagerState = rememberPagerState { 3 },
            pages = listOf("Tab 1", "Tab 2", "Tab 3"),
        )
    }
}
