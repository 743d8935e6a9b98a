/*
 * A zero-argument action that wraps another action together with an index fixed at construction.
 * The index only decides how invoke treats the wrapped action: it either runs the action and
 * returns A_2.a, or passes the action to one function per index and returns that function's
 * result.
 */
package ui.compose.screens;

import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingModeKt;
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.AddEmailRecipientModeKt;
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessScreen;
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowReviewSectionKt;
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowSuccessKt;
import com.belrelia.sdk.ui.widgets.AlertsKt;
import com.belrelia.sdk.ui.widgets.ControlsKt;
import com.belrelia.sdk.ui.widgets.custom.AxsWebViewKt;

import hg.A_2;

import vg.a_2;

public final class ForwardingAction implements a_2 {
    public final int index;
    public final a_2 action;

    /**
     * The same wrapped action is reused on every invoke. Nothing here guards against a null
     * action.
     */
    public ForwardingAction(int i, a_2 function0) {
        this.index = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // For example, index 4 runs the action once and returns A_2.a. Index 14 does not run it
        // here and returns whatever AddEmailRecipientModeKt.e gives back for it.
        switch (this.index) {
            case 0:
                this.action.invoke();
                return A_2.a;
            case 1:
                this.action.invoke();
                return A_2.a;
            case 2:
                this.action.invoke();
                return A_2.a;
            case 3:
                this.action.invoke();
                return A_2.a;
            case 4:
                this.action.invoke();
                return A_2.a;
            case 5:
                this.action.invoke();
                return A_2.a;
            case 6:
                this.action.invoke();
                return A_2.a;
            case 7:
                this.action.invoke();
                return A_2.a;
            case 8:
                this.action.invoke();
                return A_2.a;
            case 9:
                this.action.invoke();
                return A_2.a;
            case 10:
                this.action.invoke();
                return A_2.a;
            case 11:
                this.action.invoke();
                return A_2.a;
            case 12:
                this.action.invoke();
                return A_2.a;
            // Cases 13 to 21 hand the action to the SDK's own handlers.
            case 13:
                // Whether the action runs in these cases, and how often, depends on the called
                // function, not on this class.
                return PersonalizeListingModeKt.J(this.action);
            case 14:
                return AddEmailRecipientModeKt.e(this.action);
            case 15:
                return TransferSuccessScreen.c(this.action);
            case 16:
                return AxsTicketsFlowReviewSectionKt.d(this.action);
            case 17:
                return AxsTicketsFlowSuccessKt.b(this.action);
            case 18:
                return AlertsKt.b(this.action);
            case 19:
                return ControlsKt.r(this.action);
            case 20:
                return ControlsKt.y(this.action);
            case 21:
                return AxsWebViewKt.g(this.action);
            // Indices 22 to 26 take the same plain path as 0 to 12.
            case 22:
                this.action.invoke();
                return A_2.a;
            case 23:
                this.action.invoke();
                return A_2.a;
            case 24:
                this.action.invoke();
                return A_2.a;
            case 25:
                this.action.invoke();
                return A_2.a;
            case 26:
                this.action.invoke();
                return A_2.a;
            // Negative indices and indices above 26 also land here, so no index is rejected and
            // each one runs the action.
            default:
                this.action.invoke();
                return A_2.a;
        }
    }
}
