/*
 * Dispatches a two-argument invoke to one of six rendering calls chosen by variant, which is fixed
 * at construction along with three Object slots, an hg.e_2 slot and an int changed value. On each
 * invoke the first argument is cast to m and the second to Integer. The stored slots are cast to
 * the types the selected call expects and passed in order, followed by changed and then the
 * unboxed Integer. Variants 0 to 4 return the callee's result directly; any other variant calls
 * zb.a_2.d and returns hg.A_2.a instead.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import G.A_2;

import com.belrelia.sdk.shared.models.AXSOfferListing;
import com.belrelia.sdk.shared.models.AXSSocialLoginOption;
import com.belrelia.sdk.shared.models.AXSTicket;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsScreenKt;
import com.belrelia.sdk.tickets.ui.order.conversion.ConversionAlertType;
import com.belrelia.sdk.tickets.ui.order.conversion.ConversionAlertsKt;
import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingModeKt;

import e0.m;

import java.util.Collection;
import java.util.List;

import q0.q_2;

import v0.s_2;

import vg.a_2;
import vg.k_2;
import vg.n_2;
import vg.p_2;

public final class ComposableBuilder implements n_2 {
    /**
     * Selects the branch in invoke; every value outside 0 to 4 falls to the default branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Declared as hg.e_2 but cast per variant to p_2, k_2, a_2 or n_2, so the object must
     * implement the type its variant casts to, or invoke throws ClassCastException.
     */
    public final hg.e_2 fourth;
    public final int changed;

    public ComposableBuilder(Object obj, Object obj2, Object obj3, hg.e_2 fourth, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = fourth;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // Unboxed only inside branches 0 to 4; the default branch never reads this value, so a
        // null second argument fails only in those branches.
        Integer num = (Integer) obj2;
        m composer = (m) obj;
        switch (i) {
            case 0:
                int intValue = num.intValue();
                return LogInScreenKt.socialButton((A_2) this.first, (AXSSocialLoginOption) this.second, (Collection) this.third, (p_2) this.fourth, this.changed, composer, intValue);
            case 1:
                int intValue2 = num.intValue();
                return LogInScreenKt.credentialsInput((LogInContract.InputState) this.first, (List) this.second, (s_2) this.third, (k_2) this.fourth, this.changed, composer, intValue2);
            case 2:
                int intValue3 = num.intValue();
                return OrderDetailsScreenKt.seatLocator((AXSTicket) this.first, (OrderDetailsContract.SeatLocator) this.second, (a_2) this.third, (k_2) this.fourth, this.changed, composer, intValue3);
            case 3:
                int intValue4 = num.intValue();
                return PersonalizeListingModeKt.listingExpiration((List) this.first, (AXSOfferListing.Expiration) this.second, (k_2) this.third, (a_2) this.fourth, this.changed, composer, intValue4);
            case 4:
                int intValue5 = num.intValue();
                return ConversionAlertsKt.conversionAlert((ConversionAlertType) this.first, (a_2) this.second, (a_2) this.third, (a_2) this.fourth, this.changed, composer, intValue5);
            default:
                // changed | 1 sets the lowest bit before d0, so 4 becomes 5 and 5 stays 5; this
                // call's result is discarded.
                zb.a_2.d((String) this.first, (String) this.second, (q_2) this.third, (n_2) this.fourth, composer, e0.d_2.d0(this.changed | 1));
                return hg.A_2.a;
        }
    }
}
