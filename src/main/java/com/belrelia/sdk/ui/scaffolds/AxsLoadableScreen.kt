/*
 * Picks one of three states for a screen whose data loads, and hosts the result in one of two
 * containers. The state lambda is built once and handed to whichever container is chosen, so
 * loading, content and error look the same with or without the top bar. With onClose the body goes
 * under ToolbarScreenLayout with its default empty title and close icon; without it, a plain
 * full-size column hosts it. Loading wins over data, and data wins over the error.
 */
package com.belrelia.sdk.ui.scaffolds

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.R
import com.belrelia.sdk.ui.widgets.AXSProgressIndicator

/**
 * A screen whose data loads: a progress indicator while [isLoading], [content] once [loaded] is
 * there, else an error with a retry button calling [retry] (none without it). With [onClose] the
 * screen stands under the SDK's top bar with a close button.
 */
@Composable
fun <T> AxsLoadableScreen(
    isLoading: Boolean,
    loaded: T?,
    retry: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable ColumnScope.(T) -> Unit,
) {
    // A ColumnScope lambda, so content's ColumnScope receiver works in either container.
    val body: @Composable ColumnScope.() -> Unit = {
        when {
            // Checked first, so a reload that keeps a stale loaded value shows the spinner rather
            // than the old content.
            isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                AXSProgressIndicator()
            }
            // A null value of a nullable T counts as not loaded here and falls through to the
            // error.
            loaded != null -> content(loaded)
            else -> Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.axs_sdk_web_page_error),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
                // Without retry the error panel shows only the message.
                if (retry != null) {
                    Button(onClick = retry, modifier = Modifier.padding(top = 16.dp)) {
                        Text(stringResource(R.string.axs_sdk_retry))
                    }
                }
            }
        }
    }
    // modifier and horizontalAlignment go to whichever container is picked, so callers get the
    // same alignment both ways.
    if (onClose != null) {
        ToolbarScreenLayout(
            onCloseClick = onClose,
            modifier = modifier,
            horizontalAlignment = horizontalAlignment,
            content = body,
        )
    } else {
        // Here fillMaxSize is appended to modifier; the toolbar path passes modifier to the
        // Scaffold unchanged.
        Column(modifier.fillMaxSize(), horizontalAlignment = horizontalAlignment, content = body)
    }
}
