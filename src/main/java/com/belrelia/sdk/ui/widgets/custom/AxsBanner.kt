package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.R
import kotlinx.coroutines.delay

/** The colour scheme of a banner. */
enum class BannerColorType {
    Info,
    Success,
    Warning,
    Error,
}

/** What a banner shows. */
sealed class AxsBannerData {
    abstract val type: BannerColorType
    abstract val text: String

    /** A banner that hides itself after [duration] millis. */
    data class AutoDismissable(
        override val type: BannerColorType,
        override val text: String,
        val duration: Long = DEFAULT_DURATION,
    ) : AxsBannerData()

    // account: the add bank account review's error banner
    /** A banner with a close button that stays until it is closed. */
    data class Closeable(
        val colorType: BannerColorType,
        val message: String,
    ) : AxsBannerData() {
        override val type: BannerColorType get() = colorType
        override val text: String get() = message
    }

    /** A banner that stays until it is dismissed. */
    data class Persistent(
        override val type: BannerColorType,
        override val text: String,
    ) : AxsBannerData()

    companion object {
        const val DEFAULT_DURATION = 4_000L
    }
}

/**
 * The banner of a screen: [show] puts a banner up (an auto-dismissable one is taken down after
 * its duration), [showError] an error one, [dismiss] takes it down.
 */
@Stable
class AxsBannerState {
    var current: AxsBannerData? by mutableStateOf(null)
        private set

    suspend fun show(data: AxsBannerData) {
        current = data
        if (data is AxsBannerData.AutoDismissable) {
            delay(data.duration)
            if (current === data) current = null
        }
    }

    fun dismiss() {
        current = null
    }

    // account: the error banner of a failed request, with [message] or else a general one
    suspend fun showError(message: String?) {
        show(AxsBannerData.AutoDismissable(BannerColorType.Error, message ?: "Something went wrong. Try again."))
    }
}

@Composable
fun rememberBannerState(): AxsBannerState = remember { AxsBannerState() }

/** Shows the banner of [state], if any, across the full width. */
@Composable
fun AxsBanner(state: AxsBannerState, modifier: Modifier = Modifier) {
    val data = state.current ?: return
    val colors = MaterialTheme.colorScheme
    val (background, content) = when (data.type) {
        BannerColorType.Info -> colors.secondaryContainer to colors.onSecondaryContainer
        BannerColorType.Success -> colors.primaryContainer to colors.onPrimaryContainer
        BannerColorType.Warning -> colors.tertiaryContainer to colors.onTertiaryContainer
        BannerColorType.Error -> colors.errorContainer to colors.onErrorContainer
    }
    val textColor = if (content == Color.Unspecified) colors.onSurface else content
    Row(
        modifier = modifier.fillMaxWidth().background(background).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = data.text,
            color = textColor,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
        if (data is AxsBannerData.Closeable) {
            TextButton(onClick = { state.dismiss() }) {
                Text(text = stringResource(R.string.axs_sdk_close), color = textColor)
            }
        }
    }
}
