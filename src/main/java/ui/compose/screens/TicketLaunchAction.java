/*
 * A zero-argument action that starts a task through E_2.B using the stored scope. Mode 0 starts a
 * TicketStateTask and any other mode starts a TicketClickTask, each built from the same view model
 * and mutable state. The action then returns A_2.a.
 */
package ui.compose.screens;

import Uh.E_2;

import e0.a0_2;

import hg.A_2;

import vg.a_2;

public final class TicketLaunchAction implements a_2 {
    public final int mode;
    public final Zh.c_2 scope;
    public final ia.k_2 viewModel;
    public final a0_2 state;

    public TicketLaunchAction(Zh.c_2 scope, ia.k_2 viewModel, a0_2 mutableState, int i) {
        this.mode = i;
        this.scope = scope;
        this.viewModel = viewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both modes launch their task in the given coroutine scope.
        switch (this.mode) {
            case 0:
                a0_2 mutableState = this.state;
                ia.k_2 viewModel = this.viewModel;
                TicketStateTask stateTask = new TicketStateTask(viewModel, mutableState, null);
                // The two nulls and the trailing 3 are the same in both branches, so the modes
                // differ only in which task type is passed.
                E_2.B(this.scope, null, null, stateTask, 3);
                return A_2.a;
            default:
                a0_2 mutableState2 = this.state;
                ia.k_2 viewModel2 = this.viewModel;
                TicketClickTask clickTask = new TicketClickTask(viewModel2, mutableState2, null);
                E_2.B(this.scope, null, null, clickTask, 3);
                return A_2.a;
        }
    }
}
