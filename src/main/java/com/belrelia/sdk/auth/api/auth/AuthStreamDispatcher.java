/*
 * Binds one AuthApi instance to one of nine response parsers, so the pair can be passed as a
 * single-argument ComposeAction. The operation code set at construction picks the parser. Each
 * call casts its argument to InputStream and hands it, with the stored api, to that static parser.
 */
package com.belrelia.sdk.auth.api.auth;

import java.io.InputStream;

import functions.ComposeAction;

public final class AuthStreamDispatcher implements ComposeAction {
    public final AuthApi api;
    public final int operation;

    public AuthStreamDispatcher(AuthApi api, int operation) {
        this.operation = operation;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (operation) {
            case 0: return AuthApi.parseFirstResponse(api, (InputStream) obj);
            case 1: return AuthApi.parseSecondResponse(api, (InputStream) obj);
            case 2: return AuthApi.parseThirdResponse(api, (InputStream) obj);
            case 3: return AuthApi.parseFourthResponse(api, (InputStream) obj);
            case 4: return AuthApi.parseFifthResponse(api, (InputStream) obj);
            case 5: return AuthApi.parseSixthResponse(api, (InputStream) obj);
            case 6: return AuthApi.parseSeventhResponse(api, (InputStream) obj);
            case 7: return AuthApi.parseEighthResponse(api, (InputStream) obj);
            // Code 8 and every unlisted code, negative ones included, use the ninth parser, e.g.
            // operation 12 parses with parseNinthResponse.
            default: return AuthApi.parseNinthResponse(api, (InputStream) obj);
        }
    }
}
