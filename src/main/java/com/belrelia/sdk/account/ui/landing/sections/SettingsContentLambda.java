/*
 * Captures the arguments of either the account settings section or the ticket transfer details, so
 * that the chosen one can be run again later with a composer and an integer. The first constructor
 * sets kind to 0 and stores the account state, navigator and directions. The second sets kind to 1
 * and stores a list, a transfer, a scope and a slot. Several fields hold different types depending
 * on kind, and invoke casts them back to match the constructor that filled them.
 */
package com.belrelia.sdk.account.ui.landing.sections;

import com.belrelia.sdk.account.ui.landing.AccountContract;
import com.belrelia.sdk.account.ui.landing.AccountDirections;
import com.belrelia.sdk.shared.models.AXSTicketTransfer;
import com.belrelia.sdk.tickets.ui.order.transfer.shared.TransferDetailsKt;
import com.belrelia.sdk.ui.navigation.Navigator;

import runtime.ComposerInterface;

import java.util.List;

import ui.ComposeScope;

import functions.ComposeAction;
import functions.Function0;
import functions.SuspendFunction2;

// kind selects which composable this lambda forwards to: 0 = settings section, 1 = transfer details
public final class SettingsContentLambda implements SuspendFunction2 {
    public final int kind;
    /**
     * Holds an AccountContract.State when kind is 0 and a List when kind is 1.
     */
    public final Object state;
    public final boolean loading;
    public final ComposeAction onEvent;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onBack;
    public final Function0 onOpen;
    /**
     * navigator, directions and onSelect are typed Object because kind 1 reuses them for a
     * ComposeScope, a SuspendFunction2 and an AXSTicketTransfer.
     */
    public final Object navigator;
    public final Object directions;
    public final Object onSelect;
    public final int width;
    public final int height;

    public SettingsContentLambda(AccountContract.State state, boolean z, ComposeAction composeAction, boolean z2, boolean z3, Function0 function0, Function0 function02, Navigator navigator, AccountDirections accountDirections, ComposeAction composeAction2, int i, int i2) {
        this.kind = 0;
        this.state = state;
        this.loading = z;
        this.onEvent = composeAction;
        this.enabled = z2;
        this.visible = z3;
        this.onBack = function0;
        this.onOpen = function02;
        this.navigator = navigator;
        this.directions = accountDirections;
        this.onSelect = composeAction2;
        this.width = i;
        this.height = i2;
    }

    /**
     * Transfer form: the transfer is stored in onSelect, the scope in navigator and the slot in
     * directions, so those field names do not describe their contents when kind is 1.
     */
    public SettingsContentLambda(List list, AXSTicketTransfer aXSTicketTransfer, ComposeScope composeScope, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, ComposeAction composeAction, SuspendFunction2 suspendFunction2, int i, int i2) {
        this.kind = 1;
        this.state = list;
        this.onSelect = aXSTicketTransfer;
        this.navigator = composeScope;
        this.loading = z;
        this.enabled = z2;
        this.visible = z3;
        this.onBack = function0;
        this.onOpen = function02;
        this.onEvent = composeAction;
        this.directions = suspendFunction2;
        this.width = i;
        this.height = i2;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // kind is final and the constructors set only 0 or 1, so the default branch always
        // receives the transfer-details argument set.
        switch (this.kind) {
            case 0:
                return SettingsKt.settingsSectionRestart((AccountContract.State) this.state, this.loading, this.onEvent, this.enabled, this.visible, this.onBack, this.onOpen, (Navigator) this.navigator, (AccountDirections) this.directions, (ComposeAction) this.onSelect, this.width, this.height, (ComposerInterface) obj, ((Integer) obj2).intValue());
            default:
                // These casts must match the field assignments in the second constructor;
                // reordering one side without the other makes the casts fail at run time.
                return TransferDetailsKt.transferDetailsRestart((List) this.state, (AXSTicketTransfer) this.onSelect, (ComposeScope) this.navigator, this.loading, this.enabled, this.visible, this.onBack, this.onOpen, this.onEvent, (SuspendFunction2) this.directions, this.width, this.height, (ComposerInterface) obj, ((Integer) obj2).intValue());
        }
    }
}
