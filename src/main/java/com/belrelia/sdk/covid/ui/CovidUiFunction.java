/*
 * Wraps a CovidUIManager and a case id so one ComposeAction class can stand for either of two
 * manager callbacks, passing the invoke argument on as a ComposeAction.
 */
package com.belrelia.sdk.covid.ui;

import functions.ComposeAction;

// Single function object that dispatches to one of two manager targets by id.
public final class CovidUiFunction implements ComposeAction {
    public final int id;
    public final CovidUIManager manager;

    public CovidUiFunction(CovidUIManager covidUIManager, int i) {
        this.id = i;
        this.manager = covidUIManager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return CovidUIManager.applyAction(this.manager, (ComposeAction) obj);
            // Any id other than 0 lands here.
            default:
                return CovidUIManager.applyCallback(this.manager, (ComposeAction) obj);
        }
    }
}
