/*
 * A two-argument content function that draws a ticket details card from the stored details,
 * modifier and action. The mode picks a switch branch, but both branches make the same
 * FileUtils.ticketDetailsCard call and return A_2.a.
 */
package ui.compose.screens;

import composables.FileUtils;

import e0.m;

import app.feed.ui.TicketDetails;

import hg.A_2;

import vg.a_2;
import vg.n_2;

public final class TicketContentFunction implements n_2 {
    public final int mode;
    public final TicketDetails content;
    public final q0.q_2 modifier;
    public final a_2 onAction;

    /**
     * Only the last int becomes mode. The details, modifier and action are kept as given for every
     * call.
     */
    public TicketContentFunction(TicketDetails ticketDetails, q0.q_2 modifier, a_2 function0, int i, int i2) {
        this.mode = i2;
        this.content = ticketDetails;
        this.modifier = modifier;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                m composerInterface = (m) obj;
                // The flags passed to the card come from e0.d_2.d0(49) and not from the incoming
                // second argument, which neither branch reads.
                int changedFlags = e0.d_2.d0(49);
                TicketDetails ticketDetails = this.content;
                q0.q_2 cardModifier = this.modifier;
                a_2 function0 = this.onAction;
                FileUtils.ticketDetailsCard(ticketDetails, cardModifier, function0, composerInterface, changedFlags);
                break;
            default:
                m composerInterface2 = (m) obj;
                int changedFlags2 = e0.d_2.d0(49);
                TicketDetails ticketDetails2 = this.content;
                q0.q_2 cardModifier2 = this.modifier;
                a_2 function02 = this.onAction;
                FileUtils.ticketDetailsCard(ticketDetails2, cardModifier2, function02, composerInterface2, changedFlags2);
                break;
        }
        return A_2.a;
    }
}
