package com.belrelia.sdk.events.ui.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.providers.LocalSystemUI
import com.belrelia.sdk.ui.theme.AxsColors
import androidx.compose.material.Surface as ToolbarSurface

/**
 * Overload that turns the header height and the scroll offset of the first visible item
 * into a scroll progress and delegates to [DetailsScreenToolbar].
 */
@Composable
fun DetailsScreenToolbar(
    headerHeight: Dp,
    scrollOffset: Int,
    showOverlay: Boolean = true,
    isTransparent: Boolean = true,
    backButtonTint: Color = MaterialTheme.colors.secondaryVariant,
    shareButtonTint: Color = MaterialTheme.colors.surface,
    close: () -> Unit,
    share: () -> Unit,
    scrolledToolbarContent: @Composable () -> Unit
) {
    // The first visible item's offset in pixels is converted with the current density and the
    // status bar inset before the progress is worked out.
    DetailsScreenToolbar(
        currentScrollValue  = DetailsScreenToolbarDefaults.getScrollProgress(
            headerHeight,
            scrollOffset.toFloat(),
            LocalDensity.current,
            WindowInsets.statusBars
        ),
        showOverlay         = showOverlay,
        isTransparent       = isTransparent,
        backButtonTint      = backButtonTint,
        shareButtonTint     = shareButtonTint,
        close               = close,
        share               = share,
        scrolledToolbarContent = scrolledToolbarContent
    )
}

/**
 * Overload that reads the scroll progress from [scrollingProgress] and delegates to
 * [DetailsScreenToolbar].
 *
 * [scrolledToolbarContent] is shown once the user has scrolled; it fades and slides in
 * from the right and fades and slides out to the right.
 */
@Composable
fun DetailsScreenToolbar(
    scrollingProgress: State<Float>,
    showOverlay: Boolean = true,
    isTransparent: Boolean = true,
    backButtonTint: Color = MaterialTheme.colors.secondaryVariant,
    shareButtonTint: Color = MaterialTheme.colors.surface,
    close: () -> Unit,
    share: () -> Unit,
    scrolledToolbarContent: @Composable () -> Unit
) {
    // Reading the State here makes this overload recompose when the progress changes.
    val scrollProgress by scrollingProgress
    DetailsScreenToolbar(
        currentScrollValue  = scrollProgress,
        showOverlay         = showOverlay,
        isTransparent       = isTransparent,
        backButtonTint      = backButtonTint,
        shareButtonTint     = shareButtonTint,
        close               = close,
        share               = share,
        scrolledToolbarContent = scrolledToolbarContent
    )
}

@Composable
fun DetailsScreenToolbar(
    currentScrollValue: Float,
    showOverlay: Boolean = true,
    isTransparent: Boolean = true,
    backButtonTint: Color = MaterialTheme.colors.secondaryVariant,
    shareButtonTint: Color = MaterialTheme.colors.surface,
    close: () -> Unit,
    share: () -> Unit,
    scrolledToolbarContent: @Composable () -> Unit
) {
    // Only a progress of 1f or more counts as scrolled; values below it, including those between 0
    // and 1, keep the transparent style with the back-button tint.
    val scrolled = currentScrollValue >= 1f
    val backgroundColor = if (scrolled) MaterialTheme.colors.onSurface else Color.Transparent
    // When scrolled the icons take shareButtonTint, otherwise backButtonTint, with the color
    // change animated between them.
    val contentColor by animateColorAsState(if (scrolled) shareButtonTint else backButtonTint)
    val systemUi = LocalSystemUI.current
    val density = LocalDensity.current
    val contentVerticalPadding = 20.dp
    // Starts at 64.dp and only grows, so the toolbar never shrinks back once taller scrolled
    // content has been measured.
    var toolbarHeight by remember { mutableStateOf(64.dp) }

    if (isTransparent) {
        // Keyed on scrolled, so the status bar icon style changes only when the scrolled state
        // flips, not on every scroll frame; opaque toolbars leave the icons alone.
        LaunchedEffect(scrolled) {
            systemUi.setStatusBarDarkIcons(scrolled)
        }
    }

    val elevation = if (scrolled) 16.dp else 0.dp
    val statusBars = WindowInsets.statusBars
    val insetDensity = LocalDensity.current
    // The surface height is the status bar height plus the toolbar height, so the toolbar content
    // stays below the system bar even when the bar is drawn over the content.
    val topPadding = with(insetDensity) { statusBars.getTop(this).toDp() } + toolbarHeight

    ToolbarSurface(
        modifier = Modifier.height(topPadding),
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Black gradient overlay whose top fades out as the scroll progress grows.
        if (showOverlay) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0f to AxsColors.black.copy(alpha = 1 - currentScrollValue),
                            1f to AxsColors.black.copy(alpha = 0f)
                        )
                    )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .statusBarsPadding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = close, modifier = Modifier.testTag("BackButton")) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }

            AnimatedVisibility(
                visible = scrolled,
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        // Grow the toolbar height to the tallest measured content plus padding.
                        val height = with(density) { coordinates.size.height.toDp() } + contentVerticalPadding
                        // Only a larger height is written, which stops the height from bouncing as
                        // the content animates out and from recomposing on every layout pass.
                        if (height > toolbarHeight) {
                            toolbarHeight = height
                        }
                    },
                enter = fadeIn() + slideInHorizontally { it / 2 },
                exit = fadeOut() + slideOutHorizontally { it / 2 }
            ) {
                scrolledToolbarContent()
            }

            // Keeps the share button at the end while the scrolled content is hidden.
            if (!scrolled) {
                // AnimatedVisibility still takes its weighted space while exiting, so this spacer
                // is added only when not scrolled.
                Spacer(modifier = Modifier.weight(1f))
            }

            IconButton(onClick = share, modifier = Modifier.testTag("ShareButton")) {
                Icon(imageVector = Icons.Filled.Share, contentDescription = null)
            }
        }
    }
}

/**
 * Remembers a derived [Float] scroll progress for the details-screen header.
 *
 * While the first visible item is the header (index 0), the progress is computed from
 * [headerHeight] and the scroll offset of that item; once the list has scrolled past it,
 * the progress is pinned at `1f`.
 */
@Composable
fun rememberHeaderScrollProgress(
    scrollState: LazyListState,
    headerHeight: State<Dp>
): State<Float> {
    val density = LocalDensity.current
    val statusBars = WindowInsets.statusBars
    // density and statusBars are captured once by remember with no keys, so a later density or
    // inset change is not seen until this call leaves composition; headerHeight and scrollState
    // are read inside derivedStateOf, so their changes are tracked.
    return remember {
        derivedStateOf {
            // Index 0 is the header; any higher first visible index means the header is off
            // screen, so the progress is 1f without asking getScrollProgress.
            scrollState.takeIf { it.firstVisibleItemIndex <= 0 }
                ?.let {
                    DetailsScreenToolbarDefaults.getScrollProgress(
                        headerHeight.value,
                        it.firstVisibleItemScrollOffset.toFloat(),
                        density,
                        statusBars
                    )
                } ?: 1f
        }
    }
}
