/*
 * Draws the order details toolbar row. A weighted column holds the event title and the order date,
 * both tinted from the customised theme's toolbar text colour. A ticket-back icon button follows
 * when the event has a non-blank ticketBack. Each lambda is cached in the composer's remembered
 * slots inside its own replace group, so recomposition reuses it rather than allocating it again.
 * openTicketBack receives the ticketBack string when the button is pressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class, InternalComposeApi::class)

package com.belrelia.sdk.tickets.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowScope as i0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTypography as A4_2
import androidx.compose.material.Typography as z4
import androidx.compose.material3.ColorScheme as F_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as y_2
import androidx.compose.ui.materializeWithCompositionLocalInjectionInternal
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.emitComposable
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.shared.AxsOrderDate
import com.belrelia.sdk.ui.providers.Customization
import com.belrelia.sdk.ui.providers.LocalCustomizedTheme
import com.belrelia.sdk.ui.widgets.custom.AxsEventTitle

class OrderDetailsScreenToolbar(
    private val order: AXSOrder,
    private val openTicketBack: (String) -> Unit
) : (i0_2, Boolean, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: i0_2, isCollapsed: Boolean, composer: Composer, changed: Int) {
        var dirty = changed
        // The low bits of changed hold the rowScope state: 0 means unknown, so the composer is
        // asked; 4 marks it changed and 2 unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(rowScope)) 4 else 2)
        }
        // Skip recomposition when nothing changed
        if ((dirty and 0x83) == 130) {
            val skippable = composer
            if (skippable.skipping) {
                skippable.skipToGroupEnd()
                return
            }
        }
        val arrangement = Arrangement.Top
        val base: Modifier = Modifier
        // weight(1f) lets the column take the row's leftover width, which leaves room for the icon
        // button after it.
        val columnModifier = with(rowScope) { base.padding(vertical = 8f.dp).weight(1.0f) }
        val measurePolicy = ColumnMeasurePolicy(arrangement, Alignment.Start)
        val composerImpl = composer
        val compositeKey = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        // The modifier is resolved against the current composition locals before it is set on the
        // node.
        val materialized = composer.materializeWithCompositionLocalInjectionInternal(columnModifier)
        val factory = ComposeUiNode.Constructor
        // Column layout node
        composerImpl.startReusableNode()
        // On first composition a new layout node is built; on later passes the existing node at
        // this position is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only on insert or when the stored hash differs,
        // which avoids a redundant node update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
            composerImpl.updateRememberedValue(compositeKey)
            composerImpl.apply(compositeKey, setCompositeKey)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

        val event: AXSEvent = order.event
        val endPadding = 16f
        val titlePadding = base.padding(end = endPadding.dp)
        composerImpl.startReplaceGroup(-1948131962)
        var semanticsBlock = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty marks a slot never filled, so the lambda is created once and reused after
        // that.
        if (semanticsBlock === empty) {
            semanticsBlock = { semantics: SemanticsPropertyReceiver -> semantics.invisibleToUser() }
            composerImpl.updateRememberedValue(semanticsBlock)
        }
        val hideFromAccessibility = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
        composerImpl.endReplaceGroup()
        // The title is hidden from accessibility services without merging its children, and is
        // tagged "EventName" so tests can find it.
        val titleModifier = titlePadding.semantics(false, hideFromAccessibility).testTag("EventName")
        val customization = composerImpl.consume(LocalCustomizedTheme) as Customization
        composerImpl.startReplaceGroup(-1948126259)
        var titleLightColor = composerImpl.rememberedValue()
        if (titleLightColor === empty) {
            titleLightColor = { colors: F_2 -> colors.onSurface }
            composerImpl.updateRememberedValue(titleLightColor)
        }
        val titleLight = titleLightColor as (F_2) -> y_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1948125242)
        var titleDarkColor = composerImpl.rememberedValue()
        if (titleDarkColor === empty) {
            // The dark default ignores the colour scheme and always gives white.
            titleDarkColor = OrderDetailsScreenToolbarColor
            composerImpl.updateRememberedValue(titleDarkColor)
        }
        val titleDark = titleDarkColor as (F_2) -> y_2
        composerImpl.endReplaceGroup()
        // Fixed flags for the colour call's arguments; only the force-recompose bit reaches the
        // title.
        val colorFlags = 0x1b0
        // colorFlags and 1 evaluates to 0x1b0 and 1 = 0, so the title gets no force-recompose
        // flag.
        emitComposable(composer, colorFlags and 1) {
            AxsEventTitle(
                event, titleModifier,
                customization.color(selector = { toolbarTextColor }, defaultLight = titleLight, defaultDark = titleDark),
            )
        }
        val typography = A4_2
        // The date uses the Material body2 style with only its font size changed to 12 sp.
        val dateStyle = (composerImpl.consume(typography) as z4).body2.copy(fontSize = 12.sp)
        val dateModifier = base.padding(end = endPadding.dp).testTag("EventInfoCarousel")
        val customization2 = composerImpl.consume(LocalCustomizedTheme) as Customization
        composerImpl.startReplaceGroup(-1948107891)
        var dateLightColor = composerImpl.rememberedValue()
        if (dateLightColor === empty) {
            dateLightColor = { colors: F_2 -> colors.onSurfaceVariant }
            composerImpl.updateRememberedValue(dateLightColor)
        }
        val dateLight = dateLightColor as (F_2) -> y_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1948106866)
        var dateDarkColor = composerImpl.rememberedValue()
        if (dateDarkColor === empty) {
            dateDarkColor = OrderDetailsScreenToolbarColor
            composerImpl.updateRememberedValue(dateDarkColor)
        }
        val dateDark = dateDarkColor as (F_2) -> y_2
        composerImpl.endReplaceGroup()
        emitComposable(composer, 0) {
            AxsOrderDate(
                order, dateModifier,
                color = customization2.color(selector = { toolbarTextColor }, defaultLight = dateLight, defaultDark = dateDark),
                style = dateStyle,
            )
        }
        // Closing the column node here makes the icon button a sibling of the column inside the
        // row.
        composerImpl.endNode()

        val rawTicketBack = order.event.ticketBack
        // Null, empty and whitespace-only strings all become null, so for example "  " shows no
        // button.
        val ticketBack = if (rawTicketBack == null || rawTicketBack.isBlank()) null else rawTicketBack
        if (ticketBack != null) {
            val open = openTicketBack
            composerImpl.startReplaceGroup(-1948102513)
            // or is used instead of || so both changed calls run; each call records a value in its
            // slot, and skipping one would misalign later slots.
            val inputsChanged = composerImpl.changed(open) or composerImpl.changed(ticketBack)
            var onClick = composerImpl.rememberedValue()
            // The click lambda is rebuilt only when the callback or the ticketBack string changes,
            // so it always opens the current ticket back.
            if (inputsChanged || onClick === empty) {
                onClick = { open(ticketBack) }
                composerImpl.updateRememberedValue(onClick)
            }
            val openAction = onClick as () -> Unit
            composerImpl.endReplaceGroup()
            emitComposable(composer, 0) {
                IconButton(openAction, content = TicketBackButtonContent)
            }
        }
    }
}
