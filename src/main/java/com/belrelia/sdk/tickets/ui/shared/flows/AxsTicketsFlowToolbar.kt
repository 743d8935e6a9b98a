/*
 * Draws the top bar of a multi-step ticket flow: a back or close button, then one circular marker
 * per step title with lines between them. The caller owns the step state and passes
 * activeModeIndex, which must be a valid index into titles because the accessibility text reads
 * titles[activeModeIndex] directly. Each change of that index moves focus handling back to the
 * button, recolors the markers, and animates which marker shows its full label. Line widths are
 * weighted so the active step's label gets most of the free width.
 */
package com.belrelia.sdk.tickets.ui.shared.flows

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.ui.providers.LocalCustomizedTheme
import com.belrelia.sdk.ui.theme.AxsColors
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.utils.flushFocus
import kotlin.math.abs

/**
 * Toolbar for ticket flows: a back (or close, when [modal]) button followed by
 * step markers for the given titles, joined by connection lines.
 */
@Composable
internal fun AxsTicketsFlowToolbar(
    activeModeIndex: Int,
    titles: List<String>,
    modal: Boolean,
    onBack: () -> Unit = {},
) {
    // The requester is attached to the back button below. The effect runs on first composition and
    // again whenever activeModeIndex changes, passing both the focus manager and this requester to
    // flushFocus.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    LaunchedEffect(activeModeIndex) {
        flushFocus(focusManager, focusRequester)
    }
    // The background is applied before the paddings, so it also fills the padded and status-bar
    // inset area. The inset padding is applied last, inside the fixed 8dp/16dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalCustomizedTheme.current.color(selector = { toolbarColor }) { surface })
            .padding(start = 4.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            .statusBarsPadding(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(),
        ) {
            // The icon tint falls back to the ambient content color when the customized theme
            // returns null for the icon color.
            Icon(
                imageVector = if (modal) Icons.Default.Close else Icons.Default.ArrowBack,
                contentDescription = if (modal) "Close" else "Back",
                tint = LocalCustomizedTheme.current.color { toolbarIconColor } ?: LocalContentColor.current,
            )
        }
        // Weight 1f gives the step row all width left after the button. clearAndSetSemantics
        // replaces the children's semantics with one description. For example, activeModeIndex 1
        // with titles Tickets, Delivery and Review reads "Steps 2 of 3. Delivery".
        Row(
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics {
                    contentDescription = "Steps ${activeModeIndex + 1} of ${titles.size}. ${titles[activeModeIndex]}"
                }
                .semantics(mergeDescendants = true) {}
                .animateContentSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each title gets a marker. Every title except the last is followed by a connection
            // line, so n titles give n−1 lines.
            titles.forEachIndexed { index, title ->
                val stepTitle = getLabelForMode(title, index)
                val isActive = activeModeIndex == index
                StepMarker(
                    index = index,
                    activeModeIndex = activeModeIndex,
                    label = stepTitle,
                    activeColor = LocalCustomizedTheme.current.color(selector = { toolbarTextColor }) { primary },
                    activeTextColor = LocalCustomizedTheme.current.color(selector = { toolbarColor }) { onPrimary },
                    inactiveColor = LocalCustomizedTheme.current.color(selector = { toolbarTextColor }) { onSurface },
                )
                // The line after the active step grows so the active label has room.
                val connectionWeight by animateFloatAsState(if (isActive) 4f else 1f)
                if (index != titles.lastIndex) {
                    ConnectionLine(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(connectionWeight),
                        color = LocalCustomizedTheme.current.color { toolbarTextColor } ?: Color.Unspecified,
                    )
                } else {
                    // When the last step is active there is no line after it. This spacer takes
                    // the same weight 4 a following line would get, so the markers keep a similar
                    // layout. With three titles and index 2, the two lines get weight 1 each and
                    // the spacer gets 4.
                    if (isActive) {
                        Spacer(modifier = Modifier.weight(4f))
                    }
                }
            }
        }
    }
}

/**
 * Draws a 2dp bar, at least 16dp wide, with fully rounded ends. An unspecified color falls back to
 * the AxsColors theme color.
 */
@Composable
private fun ConnectionLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    Box(
        modifier = modifier
            .height(2.dp)
            .widthIn(min = 16.dp)
            .background(
                color.takeOrElse { AxsColors.themeColor({ AxsColors.grey300 }) { AxsColors.indigo600 } },
                RoundedCornerShape(50),
            )
    )
}

/**
 * Circle marker for one step. Steps up to the active one are filled; the active
 * step shows its label, the others show their number.
 */
@Composable
private fun StepMarker(
    index: Int,
    activeModeIndex: Int,
    label: String,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colors.primary,
    activeTextColor: Color = MaterialTheme.colors.onPrimary,
    inactiveColor: Color = MaterialTheme.colors.onSurface,
) {
    // Starts at the current index and animates toward each new activeModeIndex. The Text below
    // shows the label only while this value is within 0.1 of the marker's index. When moving from
    // step 0 to step 2, marker 1 briefly shows its label as the value passes between 0.9 and 1.1.
    val currentStepProgress = remember { Animatable(activeModeIndex.toFloat()) }
    LaunchedEffect(activeModeIndex) {
        currentStepProgress.animateTo(activeModeIndex.toFloat())
    }
    // Steps at or before the active one are filled with activeColor and use activeTextColor with
    // no border. Later steps are transparent, with inactiveColor for both border and text. For
    // example, with index 1, markers 0 and 1 are filled and marker 2 is outlined.
    val backgroundColor by animateColorAsState(if (index <= activeModeIndex) activeColor else Color.Transparent)
    val borderColor by animateColorAsState(if (index <= activeModeIndex) Color.Transparent else inactiveColor)
    val textColor by animateColorAsState(if (index <= activeModeIndex) activeTextColor else inactiveColor)
    // The height is fixed at 24dp, and the minimum width keeps a digit inside a circle. A wider
    // label stretches the shape, and animateContentSize animates that width change. The caller's
    // modifier is chained after these.
    Box(
        modifier = Modifier
            .height(24.dp)
            .widthIn(min = 24.dp)
            .background(backgroundColor, CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .animateContentSize()
            .then(modifier)
    ) {
        Text(
            text = if (abs(index - currentStepProgress.value) < 0.1) label else (index + 1).toString(),
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .align(Alignment.Center),
            color = textColor,
            style = MaterialTheme.typography.h6,
        )
    }
}

/**
 * Formats the step label from a string resource, using the 1-based step number and the title.
 */
@Composable
private fun getLabelForMode(title: String, index: Int): String =
    stringResource(R.string.axs_ticket_flow_menu_format, index + 1, title)

/**
 * This preview and the next two show the first, middle and last step. Only the last one uses modal
 * mode, which shows the close icon.
 */
@Preview
@Composable
private fun Preview0() {
    AxsTheme {
        AxsTicketsFlowToolbar(0, listOf("Tickets", "Delivery", "Review"), modal = false)
    }
}

@Preview
@Composable
private fun Preview1() {
    AxsTheme {
        AxsTicketsFlowToolbar(1, listOf("Tickets", "Delivery", "Review"), modal = false)
    }
}

@Preview
@Composable
private fun Preview2() {
    AxsTheme {
        AxsTicketsFlowToolbar(2, listOf("Tickets", "Delivery", "Review"), modal = true)
    }
}
