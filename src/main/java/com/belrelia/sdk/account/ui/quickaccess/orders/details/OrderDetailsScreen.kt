/*
 * Renders the order-details screen for one purchased order, built from a loading-or-loaded
 * `State`. `UI` wraps everything in a toolbar layout and a loadable scaffold. Once an order is
 * loaded, it stacks the event summary, the ticket table, the optional tax breakdown, the total and
 * the order/account details in that order. The one piece of local state is the `showTaxes` flag.
 * The last ticket row's switcher writes that flag, and `UI` reads it to decide whether `Taxes` is
 * composed. Several composables remember a currency or date formatter on first composition and
 * reuse it afterwards.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders.details

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.MaterialTheme as MaterialTypographyTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.account.PurchasePreviewProvider
import com.belrelia.sdk.account.R
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsContract.State
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.tickets.ui.shared.AxsOrderDate
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsThemePreview
import com.belrelia.sdk.ui.utils.formats.DateFormats
import java.util.Locale

/**
 * Orders Details
 */
@Composable
internal fun UI(
    state: State,
    close: () -> Unit = {},
) {

    // Navigation-bar insets are padded on the outer layout, so the bottom content is not drawn
    // under the system navigation bar. The same `close` callback serves both the toolbar
    // back/close icon and the loadable screen's close action.
    ToolbarScreenLayout(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.navigationBars),
        title = stringResource(R.string.axs_account_order_details_title),
        onBack = close, showCloseIcon = true
    ) {
        // `isLoading` is true only for `State.Loading`, and `loaded` is non-null only for
        // `State.Loaded`. Any other `State` subtype passes false and null together.
        AxsLoadableScreen(
            isLoading = state == State.Loading,
            loaded = state as? State.Loaded,
            onClose = close,
            horizontalAlignment = Alignment.Start
        ) { loaded ->
            var showTaxes by remember { mutableStateOf(false) }

            // The sections are emitted in reading order inside the scaffold's content. The taxes
            // block is slotted between the ticket table and the total, so opening it pushes the
            // total down rather than appearing at the end.
            EventSummary(loaded.order)
            // The table does not own the expand flag: it receives the current value and reports
            // the requested new value through `onSwitcherClick`, which writes `showTaxes` here.
            TicketDetailList(
                loaded.order.details,
                showTaxesOpened = showTaxes,
                onSwitcherClick = { showTaxes = it }
            )
            // `showTaxes` is remembered inside the loaded content lambda and starts as false. The
            // breakdown is therefore collapsed whenever this content first enters composition.
            if (showTaxes) {
                // Taxes are shown in the order's currency, using the `taxes` map that comes with
                // the loaded state.
                Taxes(loaded.order, loaded.taxes)
            }
            // The total is always shown, whether or not the tax breakdown is open.
            TotalPrice(loaded.order)
            // A null email is allowed here; `OrderDetails` turns it into an empty string.
            OrderDetails(loaded.order, loaded.email)
        }
    }
}

/**
 * Light-theme preview, fed one order per value from `PurchasePreviewProvider`.
 */
@Preview
@Composable
private fun PreviewLight(
    @PreviewParameter(PurchasePreviewProvider::class)
    order: AXSPurchasedOrder
) {
    AxsThemePreview {
        // Only the order is passed to `State.Loaded`, so the email and taxes take whatever values
        // that constructor supplies without them.
        UI(State.Loaded(order))
    }
}

/**
 * Dark-theme preview of the same loaded screen, fed by the same provider.
 */
@Preview
@Composable
private fun PreviewDark(
    @PreviewParameter(PurchasePreviewProvider::class)
    order: AXSPurchasedOrder
) {
    AxsThemePreview(darkTheme = true) {
        UI(State.Loaded(order))
    }
}

/**
 * Header block: order date, event title and venue, each tagged for UI tests.
 */
@Composable
private fun EventSummary(order: AXSPurchasedOrder, modifier: Modifier = Modifier) {
    Column(modifier) {
        AxsOrderDate(
            order = order,
            modifier = Modifier.testTag("OrderInfoDate")
        )

            // The title wraps to at most two lines and ends in an ellipsis beyond that.
            Text(
                modifier = Modifier.testTag("OrderInfoEventName"),
                text = order.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTypographyTheme.typography.h3
            )
            // When the venue is missing, an empty single-line text still occupies the row, so the
            // block keeps the same shape.
            Text(
                modifier = Modifier.testTag("OrderInfoEventLocation"),
                text = order.venue?.label ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTypographyTheme.typography.body2,
                color = MaterialTheme.colorScheme.onSurface
            )


    }
}

/**
 * One right-aligned "name → amount" line in the tax breakdown. The amount cell has a fixed width,
 * so amounts stack in a single column whatever the name length.
 */
@Suppress("LongParameterList")
@Composable
private fun FeeRow(
    feeName: String,
    rate: Number,
    currencyCode: String?,
    isSubtotal: Boolean = false
) {
    // `remember` has no key, so the formatter is built from the first `currencyCode` seen at this
    // call site and kept for later recompositions.
    val format = remember {
        AXSRegionData.current.getCurrencyFormat(currencyCode)
    }

    Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.End) {
        Text(
            feeName,
            style = MaterialTypographyTheme.typography.body2,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End
        )

        // A null result from the formatter renders as empty text. The fixed 108dp width, together
        // with end alignment, lines up the amounts across rows. Only the subtotal row uses bold.
        Text(
            format.format(rate).orEmpty(),
            modifier = Modifier
                .sensitiveData()
                .width(108.dp),
            style = MaterialTypographyTheme.typography.body2,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = if (isSubtotal) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Lists the order's date, time and email, then the optional account name, account number and
 * billing address. Each part goes through `OrderDetailsSection`, so every part gets the same
 * header and value styling.
 */
@Suppress("MagicNumber")
@Composable
private fun OrderDetails(order: AXSPurchasedOrder, emailAddress: String?, modifier: Modifier = Modifier) {
    Column(modifier) {

        // Marked as a heading so accessibility services can jump to this block.
        Text(
            stringResource(R.string.axs_account_order_details_order_description_label),
            style = MaterialTypographyTheme.typography.subtitle1,
            modifier = Modifier
                .testTag("OrderDetailsTitle")
                .semantics { heading() }
        )

        // One header with two value lines: the long-style date, then a localized string that
        // combines the medium-style time with the email. A null email becomes an empty argument,
        // not the text "null".
        OrderDetailsSection(
            R.string.axs_account_order_details_order_description_date,
            order.date.format(
                DateFormats.dateFormat(DateFormats.DateFormatStyle.Long)
            ).orEmpty(),
            stringResource(
                R.string.axs_account_order_details_order_description_time_format,
                order.date.format(
                    DateFormats.timeFormat(DateFormats.DateFormatStyle.Medium)
                ).orEmpty(),
                emailAddress.orEmpty()
            )
        )

        // The account name and number sections are emitted only when the order has a value;
        // otherwise no header appears.
        order.accountName?.let {
            OrderDetailsSection(
                R.string.axs_account_order_details_order_description_account_name,
                it
            )
        }

        order.accountNumber?.let {
            OrderDetailsSection(
                R.string.axs_account_order_details_order_description_account_number,
                it
            )
        }

        // The address section appears only when billing info exists. Its values are tagged as
        // sensitive, and the header is not.
        order.billingInfo?.let {
            // This keeps the first two non-null parts among city, state and country, joined with
            // ", ". For example, city "Austin", state null and country "US" gives "Austin, US".
            // With all three null the result is an empty string, not null.
            val cityLine = listOfNotNull(it.city, it.state, it.country).take(2).joinToString()
            // The first value is `line1`, or `line2` when `line1` is blank. If `line2` is null as
            // well, that line is dropped. The second value is `cityLine` plus the zip, joined by a
            // space, for example "Austin, TX 78701". Because `cityLine` is never null, this second
            // line is always present, even when empty.
            OrderDetailsSection(
                R.string.axs_account_order_details_order_description_account_address,
                *listOfNotNull(
                    it.line1.takeUnless { line -> line.isBlank() } ?: it.line2,
                    listOfNotNull(cityLine, it.zip).joinToString(" ")
                )
                    .toTypedArray(),
                modifier = Modifier.sensitiveData()
            )
        }
    }
}

/**
 * Draws one labelled section: a dimmed header followed by one text per value. With no values, only
 * the header is drawn.
 */
@Composable
private fun OrderDetailsSection(
    @StringRes headerRes: Int,
    vararg values: String,
    modifier: Modifier = Modifier,
) {
    // The 24dp top padding separates consecutive sections, and the 0.75 alpha dims the header
    // relative to its values.
    Text(
        stringResource(headerRes),
        modifier = Modifier
            .padding(top = 24.dp, bottom = 4.dp)
            .alpha(0.75f)
            .testTag("SectionTitle"),
        style = MaterialTypographyTheme.typography.body2,
        color = MaterialTheme.colorScheme.onSurface
    )

    // The caller's modifier is applied to each value text, not to the header. This is how
    // `sensitiveData` covers only the address lines.
    for (item in values) {
        Text(
            item,
            modifier = Modifier
                .testTag("SectionValue")
                .then(modifier),
            style = MaterialTypographyTheme.typography.body1,

            )
    }
}

/**
 * Expanded tax breakdown: a bold subtotal row, then one row per tax entry, all right-aligned.
 */
@Composable
private fun Taxes(order: AXSPurchasedOrder, taxes: Map<String, Double>, modifier: Modifier = Modifier) {
    Column(
        Modifier
            .fillMaxWidth(1f)
            .then(modifier),
        horizontalAlignment = Alignment.End
    ) {

        FeeRow(
            feeName = stringResource(R.string.axs_account_order_details_fee_subtotal),
            rate = order.subTotal,
            currencyCode = order.currency,
            isSubtotal = true
        )

        // Rows follow the map's iteration order. Each key is shown verbatim as the fee label, and
        // every amount is formatted in the order's currency rather than a per-tax currency.
        taxes.forEach {
            FeeRow(
                feeName = it.key,
                rate = it.value,
                currencyCode = order.currency
            )
        }
    }
}

/**
 * One ticket line: a description, quantity, unit price and subtotal row, then a date row. The date
 * row carries the tax switcher only when a callback is supplied.
 */
@Composable
private fun TicketDetail(
    detail: AXSPurchasedOrder.Detail,
    showTaxesOpened: Boolean = false,
    onSwitcherClick: ((Boolean) -> Unit)?
) {
    // `mergeDescendants` makes the whole line a single accessibility node, so its children are
    // announced together.
    Column(
        Modifier
            .padding(start = 16.dp, end = 16.dp)
            .semantics(mergeDescendants = true) { },
    ) {
        // The formatter is keyed to nothing, so it uses this detail's currency at first
        // composition and reuses it afterwards.
        val format = remember { AXSRegionData.current.getCurrencyFormat(detail.currency) }

        Row(
            Modifier
                .fillMaxWidth(1f)
                .semantics {
                    // Screen readers get labelled values instead of the bare cells. For example, a
                    // quantity of 2 at 10 each reads "Description: … Quantity: 2 Price of each:
                    // <10 formatted> Subtotal: <20 formatted>".
                    contentDescription = listOf(
                        "Description:" to detail.description,
                        "Quantity:" to detail.qty,
                        "Price of each:" to format.format(detail.price).orEmpty(),
                        "Subtotal:" to format.format(detail.subTotal).orEmpty()
                    ).joinToString(" ") { "${it.first} ${it.second}" }
                }
                .padding(top = 16.dp)
        ) {
            // The 3:1:2:2 weights match the header row in `TicketDetailList`, so the cells line up
            // under the column titles.
            Text(
                detail.description,
                modifier = Modifier
                    .weight(3f)
                    .testTag("EventNameOnOITable"),
                style = MaterialTypographyTheme.typography.body2
            )
            Text(
                detail.qty.toString(),
                modifier = Modifier
                    .weight(1f)
                    .testTag("TicketsQTYOnOITable"),
                textAlign = TextAlign.Center,
                style = MaterialTypographyTheme.typography.body2
            )
            Text(
                format.format(detail.price).orEmpty(),
                modifier = Modifier
                    .sensitiveData()
                    .weight(2f)
                    .testTag("PriceEachOnOITable"),
                textAlign = TextAlign.End,
                style = MaterialTypographyTheme.typography.body2
            )
            Text(
                format.format(detail.subTotal).orEmpty(),
                modifier = Modifier
                    .sensitiveData()
                    .weight(2f)
                    .testTag("SubtotalOnOITable"),
                textAlign = TextAlign.End,
                style = MaterialTypographyTheme.typography.subtitle2
            )

        }
        // A medium-style date formatter, remembered once for this line.
        val formater = remember {
            DateFormats.dateFormat(DateFormats.DateFormatStyle.Medium)
        }

        Row(
            Modifier
                .fillMaxWidth(1f)
                .semantics { contentDescription = "Date: ${detail.date.format(formater)}" }
                .padding(top = 10.dp, bottom = 22.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uppercasing uses `Locale.ROOT`, so the casing result does not depend on the device
            // language.
            Text(
                detail.date.format(formater).orEmpty().uppercase(Locale.ROOT),
                modifier = Modifier.testTag("OrderDateOnIOTable"),
                style = MaterialTypographyTheme.typography.overline,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // Only the row given a callback shows the "details" switcher, and `TicketDetailList`
            // gives it to just one row.
            if (onSwitcherClick != null) {
                Row(
                    Modifier
                        .semantics {
                            // The expanded/closed state and the dropdown role let accessibility
                            // services announce the toggle's current state.
                            stateDescription = if (showTaxesOpened) "Expanded" else "Closed"
                            role = Role.DropdownList
                        }
                        .clickable { onSwitcherClick(!showTaxesOpened) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The link text and its arrow share one highlight color
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary) {
                        // The label and the arrow below both take the primary color provided
                        // around them.
                        Text(
                            stringResource(R.string.axs_account_order_details_fee_switcher),
                            modifier = Modifier.testTag("DetailsLink"),
                            fontSize = 12.sp,
                            style = MaterialTypographyTheme.typography.button,
                        )
                        // The arrow points up while the breakdown is open and down while it is
                        // closed. It has no content description because the row's state
                        // description already covers it.
                        Image(
                            if (showTaxesOpened) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                            contentDescription = null,
                            modifier = Modifier.width(12.dp),
                            colorFilter = ColorFilter.tint(LocalContentColor.current)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Ticket table: a column-title row, a divider, then one `TicketDetail` per item, each followed by
 * an inset divider.
 */
@Composable
private fun TicketDetailList(
    details: List<AXSPurchasedOrder.Detail>,
    modifier: Modifier = Modifier,
    showTaxesOpened: Boolean,
    onSwitcherClick: ((Boolean) -> Unit)?
) {
    // The whole table is merged into one accessibility node whose description states the item
    // count, for example "contains 3 items".
    Column(
        Modifier
            .semantics(mergeDescendants = true) {
                contentDescription = "Order info table. contains ${details.size} items"
            }

    ) {
        // `clearAndSetSemantics` hides the column titles from accessibility, because each row's
        // own description already names its values. The `modifier` parameter styles only this
        // header row.
        Row(
            modifier
                .fillMaxWidth(1f)
                .clearAndSetSemantics { }
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
        ) {
            Text(
                stringResource(R.string.axs_account_order_details_ticket_header_description),
                modifier = Modifier
                    .weight(3f)
                    .testTag("DescriptionColumn"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTypographyTheme.typography.body2
            )
            Text(
                stringResource(R.string.axs_account_order_details_ticket_header_quantity),
                modifier = Modifier
                    .weight(1f)
                    .testTag("QTYColumn"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTypographyTheme.typography.body2

            )
            Text(
                stringResource(R.string.axs_account_order_details_ticket_header_price),
                modifier = Modifier
                    .weight(2f)
                    .testTag("PriceEachColumn"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.End,
                style = MaterialTypographyTheme.typography.body2
            )
            Text(
                stringResource(R.string.axs_account_order_details_ticket_header_subtotal),
                modifier = Modifier
                    .weight(2f)
                    .testTag("SubtotalColumn"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.End,
                style = MaterialTypographyTheme.typography.body2
            )
        }
        // This full-width divider separates the titles from the first item; each item's divider
        // afterwards is inset by 16dp.
        Divider()

        // The switcher callback goes to the detail whose `indexOf` equals `lastIndex`. Since
        // `indexOf` finds the first equal element, a last item equal to an earlier one gets no
        // switcher. An empty list shows only the header and no switcher.
        details.forEach { detail ->
            TicketDetail(
                detail,
                showTaxesOpened,
                if (details.indexOf(detail) == details.lastIndex) onSwitcherClick else null
            )
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}

/**
 * The order total row, with an uppercased "total" label on the left and the formatted amount in
 * large type on the right.
 */
@Composable
private fun TotalPrice(order: AXSPurchasedOrder, modifier: Modifier = Modifier) {
    // The formatter is remembered without a key, using the order's currency from first
    // composition.
    val format = remember {
        AXSRegionData.current.getCurrencyFormat(order.currency)
    }

    Row(
        Modifier.fillMaxWidth(1f).then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is uppercased with `Locale.ROOT`, which gives a locale-independent result.
        Text(
            stringResource(R.string.axs_account_order_details_price_total).uppercase(Locale.ROOT),
            modifier = Modifier.testTag("TotalText"),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTypographyTheme.typography.body2

        )
        // If the formatter returns null, the text falls back to "0". The value is marked sensitive
        // like the other amounts.
        Text(
            format.format(order.total) ?: "0",
            modifier = Modifier
                .sensitiveData()
                .testTag("TotalValue"),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTypographyTheme.typography.h2
        )
    }
}
