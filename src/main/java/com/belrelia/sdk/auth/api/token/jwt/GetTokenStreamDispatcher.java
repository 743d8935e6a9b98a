/*
 * Binds one GetTokenApi to one of two response parsers: operation 0 selects parseFirstResponse and
 * any other value parseSecondResponse, each given the stored api and the argument cast to
 * InputStream.
 */
package com.belrelia.sdk.auth.api.token.jwt;

import java.io.InputStream;

import functions.ComposeAction;

public final class GetTokenStreamDispatcher implements ComposeAction {
    public final GetTokenApi api;
    public final int operation;

    public GetTokenStreamDispatcher(GetTokenApi api, int operation) {
        this.operation = operation;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (operation) {
            case 0: return GetTokenApi.parseFirstResponse(api, (InputStream) obj);
            default: return GetTokenApi.parseSecondResponse(api, (InputStream) obj);
        }
    }
}
