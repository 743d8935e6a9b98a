package com.belrelia.sdk.tickets.ui.order

import G.i0_2
import T.A4_2
import androidx.compose.material3.ColorScheme as F_2
import T.T0_2
import T.d3_2
import T.z4
import Y0.S_2
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.shared.AxsOrderDateKt
import com.belrelia.sdk.ui.providers.Customization
import com.belrelia.sdk.ui.providers.CustomizationKt
import com.belrelia.sdk.ui.widgets.custom.AxsEventTitleKt
import e0.l
import x0.y_2

class OrderDetailsScreenToolbar(
    private val order: AXSOrder,
    private val openTicketBack: (String) -> Unit
) : (i0_2, Boolean, e0.m, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: i0_2, isCollapsed: Boolean, composer: e0.m, changed: Int) {
        // The low bits of changed record, per parameter, whether the caller already knows it
        // changed; 6 masks the rowScope slot.
        var dirty = changed
        if ((dirty and 6) == 0) {
            // When unknown, compare rowScope with the remembered value and record 4 for changed or
            // 2 for unchanged.
            dirty = dirty or (if ((composer as e0.q_2).f(rowScope)) 4 else 2)
        }
        // Skip recomposition when nothing changed
        if ((dirty and 0x83) == 130) {
            val skippable = composer as e0.q_2
            if (skippable.y()) {
                skippable.N()
                return
            }
        }
        val arrangement = G.j_2.e
        val base = q0.n_2.b
        val columnModifier = i0_2.a(rowScope, androidx.compose.foundation.layout.a_2.m(base, 0.0f, 8f, 1), 1.0f)
        val measurePolicy = G.x_2.a(arrangement, q0.b_2.p, composer, 6)
        val composerImpl = composer as e0.q_2
        val compositeKey = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = q0.a_2.d(composer, columnModifier)
        val factory = P0.i_2.b
        // Column layout node
        composerImpl.X()
        // While inserting, a new node is created from the factory; otherwise the existing node is
        // reused.
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.g0()
        }
        e0.d_2.Y(composer, measurePolicy, P0.i_2.e)
        e0.d_2.Y(composer, localMap, P0.i_2.d)
        val setCompositeKey = P0.i_2.f
        // The composite key is written on insert or when the stored one differs, so saved state
        // stays keyed correctly.
        if (composerImpl.O || composerImpl.J() != compositeKey) {
            t2.x_2.m(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        e0.d_2.Y(composer, materialized, P0.i_2.c)

        val event: AXSEvent = order.event
        val endPadding = 16f
        // The title and date both leave 16 of space at the end; the mask 11 keeps the other three
        // paddings at their defaults.
        val titlePadding = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 0.0f, endPadding, 0.0f, 11)
        composerImpl.T(-1948131962)
        var semanticsBlock = composerImpl.J()
        val empty = l.a
        // Remembered once per slot, so the semantics block keeps its identity across
        // recompositions.
        if (semanticsBlock === empty) {
            semanticsBlock = { semantics: W0.w_2 -> W0.u_2.d(semantics) }
            composerImpl.d0(semanticsBlock)
        }
        val hideFromAccessibility = semanticsBlock as (W0.w_2) -> Unit
        composerImpl.q(false)
        // The test tag "EventName" lets UI tests locate the title.
        val titleModifier = androidx.compose.ui.platform.a_2.a(W0.m.b(titlePadding, false, hideFromAccessibility), "EventName")
        val customization = composerImpl.k(CustomizationKt.getLocalCustomizedTheme()) as Customization
        composerImpl.T(-1948126259)
        var titleLightColor = composerImpl.J()
        // Colour selectors are cached in the slot table the first time; later passes reuse the
        // same instance.
        if (titleLightColor === empty) {
            titleLightColor = `OrderDetailsScreenKt$Toolbar$1$1$2$1`.INSTANCE
            composerImpl.d0(titleLightColor)
        }
        val titleLight = titleLightColor as (F_2) -> y_2
        var titleDarkColor = d3_2.l(-1948125242, composerImpl, false)
        if (titleDarkColor === empty) {
            titleDarkColor = `OrderDetailsScreenKt$Toolbar$1$1$3$1`.INSTANCE
            composerImpl.d0(titleDarkColor)
        }
        val titleDark = titleDarkColor as (F_2) -> y_2
        composerImpl.q(false)
        // Packs the stability of Customization into the bit group starting at bit 9, beside fixed
        // flags for the other arguments.
        val colorFlags = (Customization.`$stable` shl 9) or 0x1b0
        AxsEventTitleKt.AxsEventTitle_Zu_vkjU(
            event, titleModifier,
            customization.color__NDMbUw(false, titleLight, titleDark, composer, colorFlags, 1), null, 0,
            0, composer, 0, 56
        )
        val typography = A4_2.b
        val dateStyle = S_2.a(
            (composerImpl.k(typography) as z4).j, 0L, Qf.a_2.H(12), null, null, null, 0L, 0, 0L, null, null,
            16777213
        )
        val dateModifier = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.layout.a_2.o(base, 0.0f, 0.0f, endPadding, 0.0f, 11), "EventInfoCarousel"
        )
        val customization2 = composerImpl.k(CustomizationKt.getLocalCustomizedTheme()) as Customization
        composerImpl.T(-1948107891)
        var dateLightColor = composerImpl.J()
        if (dateLightColor === empty) {
            dateLightColor = `OrderDetailsScreenKt$Toolbar$1$1$4$1`.INSTANCE
            composerImpl.d0(dateLightColor)
        }
        val dateLight = dateLightColor as (F_2) -> y_2
        var dateDarkColor = d3_2.l(-1948106866, composerImpl, false)
        if (dateDarkColor === empty) {
            dateDarkColor = OrderDetailsScreenToolbarColor
            composerImpl.d0(dateDarkColor)
        }
        val dateDark = dateDarkColor as (F_2) -> y_2
        composerImpl.q(false)
        AxsOrderDateKt.AxsOrderDate_59PqmYo(
            order, dateModifier, null, customization2.color__NDMbUw(false, dateLight, dateDark, composer, colorFlags, 1),
            dateStyle, false, true, false, true, composer, 102432816, 132
        )
        composerImpl.q(true)

        val rawTicketBack = order.event.ticketBack
        // A blank ticketBack is treated like null, so no button is shown for empty or
        // whitespace-only values.
        val ticketBack = if (rawTicketBack == null || rawTicketBack.isBlank()) null else rawTicketBack
        if (ticketBack != null) {
            val open = openTicketBack
            composerImpl.T(-1948102513)
            // The click lambda is rebuilt when the callback or the ticketBack value changes, so a
            // stale value is never opened.
            val inputsChanged = composerImpl.f(open) or composerImpl.f(ticketBack)
            var onClick = composerImpl.J()
            if (inputsChanged || onClick === empty) {
                onClick = { open(ticketBack) }
                composerImpl.d0(onClick)
            }
            val openAction = onClick as () -> Unit
            composerImpl.q(false)
            T0_2.a(
                openAction, null, false,
                `ComposableSingletons$OrderDetailsScreenKt`.INSTANCE.`getLambda_1$sdk_tickets_release`(), composer,
                24576, 14
            )
        }
    }
}
