/*
 * Renders one of three content pieces, chosen by variant, through a two-argument invoke: sign-up
 * link, order date or alert message. Each call receives first, the stored modifier, color, second,
 * changed and defaults, then the invoke arguments cast to m and Integer. Only first and second
 * change type between variants; modifier, color, changed and defaults pass through unchanged.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import G.A_2;

import Y0.S_2;

import com.belrelia.sdk.shared.models.AXSPurchasedOrder;
import com.belrelia.sdk.tickets.ui.shared.AxsOrderDateKt;
import com.belrelia.sdk.ui.widgets.AlertsKt;

import e0.m;

import q0.q_2;

import vg.a_2;
import vg.n_2;

public final class ScreenContentBuilder implements n_2 {
    public final int variant;
    public final Object first;
    public final q_2 modifier;
    /**
     * Passed unchanged as a long to whichever call runs.
     */
    public final long color;
    public final Object second;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order differs from field order: variant is the last int, after changed and
     * defaults, so ScreenContentBuilder(x, mod, c, y, 0, 0, 2) selects alertMessage.
     */
    public ScreenContentBuilder(Object obj, q_2 modifier, long j, Object obj2, int i, int i2, int i3) {
        this.variant = i3;
        this.first = obj;
        this.modifier = modifier;
        this.color = j;
        this.second = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return LogInScreenKt.signUpLink((A_2) this.first, this.modifier, this.color, (a_2) this.second, this.changed, this.defaults, (m) obj, ((Integer) obj2).intValue());
            case 1:
                return AxsOrderDateKt.orderDate((AXSPurchasedOrder) this.first, this.modifier, this.color, (S_2) this.second, this.changed, this.defaults, (m) obj, ((Integer) obj2).intValue());
            default:
                return AlertsKt.alertMessage((String) this.first, this.modifier, this.color, (a_2) this.second, this.changed, this.defaults, (m) obj, ((Integer) obj2).intValue());
        }
    }
}
