/*
 * This overload shows the same one-line date and time, but for an AXSOrder, read from its event's
 * start rather than from a purchase date. Both functions share the name AxsOrderDate, and the
 * parameter type picks which one runs.
 */
package com.belrelia.sdk.tickets.ui.shared

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.utils.formats.DateFormats

/**
 * The start of an order's event, its date and time, in the event's time zone.
 */
@Composable
fun AxsOrderDate(
    order: AXSOrder,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    style: TextStyle = LocalTextStyle.current,
) {
    val start = order.event.startDate
    val date = start.format(DateFormats.dateFormat(DateFormats.DateFormatStyle.Medium)).orEmpty()
    val time = start.format(DateFormats.timeFormat(DateFormats.DateFormatStyle.Short)).orEmpty()
    // Dropping empty strings before the bullet join means a missing date or time leaves only the
    // other part, and missing both gives an empty Text.
    Text(
        listOf(date, time).filter { it.isNotEmpty() }.joinToString(" • "),
        modifier = modifier,
        color = color,
        style = style,
    )
}
