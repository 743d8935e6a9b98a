/*
 * Binds a list to a case id so one ComposeAction class can either feed the list to the badge info
 * lazy-row builder or hand it, with a NavigationRequest, to the shared list handler.
 */
package com.belrelia.sdk.covid.ui;

import handlers.StartupEventHandler;

import navigation.NavigationRequest;

import com.belrelia.sdk.ui.widgets.ControlsKt;

import java.util.List;

import functions.ComposeAction;

// Single function object that dispatches to one of several targets by id.
public final class SafetyBadgesFunction implements ComposeAction {
    public final int id;
    public final List items;

    public SafetyBadgesFunction(List list, int i) {
        this.id = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return AxsSafetyBadgesInfoKt.invokeLazyRowItems(this.items, (StartupEventHandler) obj);
            // Every id but 0 takes this branch.
            default:
                return ControlsKt.handleListRequest(this.items, (NavigationRequest) obj);
        }
    }
}
