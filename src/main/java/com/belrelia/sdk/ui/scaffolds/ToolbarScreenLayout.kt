/*
 * Two overloads that wrap content in a Material 3 Scaffold under a one-line, ellipsised TopAppBar
 * title. The first shows a close icon unless showBack is set, can put a banner above the content,
 * and takes a horizontal alignment. The second shows a back arrow unless showCloseIcon is set and
 * places actions at the bar's end. In both, the navigation button calls one callback whatever icon
 * it shows, and the scaffold's inner padding goes to the content column so nothing draws under the
 * bar. The second overload needs title and onBack, so a call naming onCloseClick resolves to the
 * first.
 */
package com.belrelia.sdk.ui.scaffolds

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.belrelia.sdk.R
import com.belrelia.sdk.ui.widgets.custom.AxsBanner
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState

/**
 * A screen with the SDK's top bar: [title], and a back arrow ([showBack]) or else a close button,
 * both calling [onCloseClick]; [content] fills the rest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolbarScreenLayout(
    title: String = "",
    showBack: Boolean = false,
    onCloseClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    bannerState: AxsBannerState? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Scaffold supplies padding for the top bar, and the Column applies it so content starts
    // below the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onCloseClick) {
                        // Only the icon changes: both icons call onCloseClick, so back and close
                        // do the same thing.
                        if (showBack) {
                            // The auto-mirrored arrow flips in right-to-left layouts.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.axs_sdk_back))
                        } else {
                            // Default when showBack is false, which is how AxsLoadableScreen's
                            // onClose call gets a close button.
                            Icon(Icons.Filled.Close, stringResource(R.string.axs_sdk_close))
                        }
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding), horizontalAlignment = horizontalAlignment) {
            // The banner is the column's first child, so when present it pushes the content down.
            bannerState?.let { AxsBanner(it) }
            // Runs in the padded column with the caller's horizontal alignment (Start by default).
            content()
        }
    }
}

// r12account: the same bar with a back arrow (or, with showCloseIcon, a close button) calling onBack, and action buttons at its end
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolbarScreenLayout(
    title: String,
    onBack: () -> Unit,
    showCloseIcon: Boolean = false,
    modifier: Modifier = Modifier,
    actions: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Same structure as the first overload, but with no banner and no alignment parameter.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The default is the reverse of the first overload: an arrow unless
                        // showCloseIcon is set.
                        if (showCloseIcon) {
                            Icon(Icons.Filled.Close, stringResource(R.string.axs_sdk_close))
                        } else {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.axs_sdk_back))
                        }
                    }
                },
                actions = actions,
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // This column passes no horizontalAlignment, so children align to Start.
            content()
        }
    }
}
