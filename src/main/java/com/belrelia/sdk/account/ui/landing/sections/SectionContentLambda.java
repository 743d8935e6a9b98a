/*
 * Pairs one target object with an integer of flags so that one of ten single-argument composables
 * can be run again later with a composer and an integer. invoke casts the composer and the integer
 * once, before it branches, and then casts target to the type the chosen kind expects. Nine kinds
 * call their target directly, while the default branch computes the flags itself, renders a header
 * and returns the unit instance.
 */
package com.belrelia.sdk.account.ui.landing.sections;

import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsScreenKt;
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInScreenKt;
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInViewModel;
import com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfoKt;
import com.belrelia.sdk.events.ui.event.EventDetailsScreenKt;
import com.belrelia.sdk.models.Country;
import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.shared.models.AXSSafetyIcon;
import com.belrelia.sdk.shared.models.AXSTicket;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsScreenKt;
import com.belrelia.sdk.ui.widgets.country.AxsCountryPickerKt;
import com.belrelia.sdk.ui.widgets.custom.AxsDatePickerKt;
import com.belrelia.sdk.ui.widgets.custom.Day;

import headers.HeaderTextFactory;

import runtime.ComposerInterface;
import runtime.ComposerKt;

import core.UnitValue;

import ui.ComposeScope;

import functions.ActionCallback;
import functions.SuspendFunction2;

// kind selects which single-argument composable this lambda forwards to
public final class SectionContentLambda implements SuspendFunction2 {
    public final int kind;
    public final Object target;
    /**
     * Passed unchanged to cases 0 to 8; only the default branch changes it before use.
     */
    public final int flags;

    public SectionContentLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.flags = i;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Because these casts run before the switch, a wrong composer or a non-Integer second
        // argument fails for every kind, not only in the branch that uses it.
        ComposerInterface composerInterface = (ComposerInterface) obj;
        Integer num = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return HelpSectionKt.helpContentRestart((SuspendFunction2) this.target, this.flags, composerInterface, num.intValue());
            case 1:
                return NotificationsScreenKt.notificationsListRestart((androidx.compose.foundation.lazy.a_2) this.target, this.flags, composerInterface, num.intValue());
            case 2:
                return SocialSignInScreenKt.socialSignInScreenRestart((SocialSignInViewModel) this.target, this.flags, composerInterface, num.intValue());
            case 3:
                return AxsSafetyBadgesInfoKt.invokeAxsSafetyBadge((AXSSafetyIcon) this.target, this.flags, composerInterface, num.intValue());
            case 4:
                return EventDetailsScreenKt.eventDetailsContentRestart((ActionCallback) this.target, this.flags, composerInterface, num.intValue());
            case 5:
                return OrderDetailsScreenKt.globalTextsRestart((AXSEvent.GlobalTexts) this.target, this.flags, composerInterface, num.intValue());
            case 6:
                return OrderDetailsScreenKt.ticketRestart((AXSTicket) this.target, this.flags, composerInterface, num.intValue());
            case 7:
                return AxsCountryPickerKt.countryItemRestart((Country) this.target, this.flags, composerInterface, num.intValue());
            case 8:
                return AxsDatePickerKt.dayCellRestart((Day) this.target, this.flags, composerInterface, num.intValue());
            // Any kind outside 0 to 8 lands here, and target must then be a ComposeScope.
            default:
                ((Number) num).intValue();
                // Sets the lowest bit of the stored flags before updateChangedFlags converts them;
                // for example, stored flags of 6 become 7 before that conversion.
                int intValue = ComposerKt.updateChangedFlags(this.flags | 1);
                HeaderTextFactory.render((ComposeScope) this.target, composerInterface, intValue);
                // This branch always returns UnitValue.INSTANCE, while the other branches return
                // whatever their target returns.
                return UnitValue.INSTANCE;
        }
    }
}
