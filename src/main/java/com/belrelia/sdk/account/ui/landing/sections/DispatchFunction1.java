/*
 * Routes a single argument to one of thirty static functions, chosen by the integer given at
 * construction, so one callback type can stand in for many different handlers. invoke casts its
 * argument to the type the chosen target expects and returns that target's result unchanged. The
 * only state is kind. The targets include navigation semantics, event handlers for the
 * bank-account and app-settings screens, authorization error handling, the ApiExtUtilsKt value
 * conversions and stream parsing.
 */
package com.belrelia.sdk.account.ui.landing.sections;

import semantics.NavigationRequest;

import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsScreenKt;
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsContract;
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsScreenKt;
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsViewModel;
import com.belrelia.sdk.account.ui.settings.app.AppSettingsContract;
import com.belrelia.sdk.account.ui.settings.app.AppSettingsScreenKt;
import com.belrelia.sdk.account.ui.settings.location.HomeLocationContract;
import com.belrelia.sdk.account.ui.settings.location.HomeLocationScreenKt;
import com.belrelia.sdk.api.AXSAuthorizationApiError;
import com.belrelia.sdk.api.ApiExtUtilsKt;
import com.belrelia.sdk.auth.api.ApiAuthenticator;
import com.belrelia.sdk.auth.api.auth.AuthApi;
import com.belrelia.sdk.ui.providers.AXSAppearance;
import com.google.gson.i_2;

import java.io.InputStream;

import functions.ComposeAction;

// kind selects which single-argument function this callback forwards to
public final class DispatchFunction1 implements ComposeAction {
    /**
     * Fixed for each instance; values 0 through 28 select their own cases, and any other value
     * falls to the stream-parsing default.
     */
    public final int kind;

    public DispatchFunction1(int i) {
        this.kind = i;
    }

    @Override // functions.ComposeAction
    public final Object invoke(Object obj) {
        // Each cast happens before its call, so a non-null argument of the wrong type for the
        // chosen kind throws ClassCastException and never reaches the target.
        switch (this.kind) {
            case 0:
                return SectionsKt.sectionSemantics((NavigationRequest) obj);
            case 1:
                return OrderDetailsScreenKt.clearTicketListSemantics((NavigationRequest) obj);
            case 2:
                return OrderDetailsScreenKt.formatSemanticsItem((core.EnvironmentTokens) obj);
            case 3:
                return OrderDetailsScreenKt.orderDetailsSemantics((NavigationRequest) obj);
            case 4:
                return OrderDetailsScreenKt.ticketDetailSemantics((NavigationRequest) obj);
            case 5:
                return BankAccountsScreenKt.onBankAccountsEvent((BankAccountsContract.Event) obj);
            case 6:
                return BankAccountsScreenKt.clearEditSemantics((NavigationRequest) obj);
            case 7:
                // Case 7 is the only case whose argument is cast to Boolean.
                return BankAccountsScreenKt.bankAccountItemNoOp((Boolean) obj);
            case 8:
                return BankAccountsScreenKt.onUiEvent((BankAccountsContract.Event) obj);
            case 9:
                return BankAccountsScreenKt.bankAccountsEventNoOp((BankAccountsContract.Event) obj);
            case 10:
                return BankAccountsViewModel.selectFirstFlashUser((BankAccountsContract.State) obj);
            case 11:
                return AppSettingsScreenKt.onAppSettingsEvent((AppSettingsContract.Event) obj);
            case 12:
                return AppSettingsScreenKt.onAppearanceSelected((AXSAppearance) obj);
            case 13:
                return AppSettingsScreenKt.appSettingsEventNoOp((AppSettingsContract.Event) obj);
            case 14:
                return AppSettingsScreenKt.appearanceNoOp((AXSAppearance) obj);
            case 15:
                return AppSettingsScreenKt.appSettingsSemantics((NavigationRequest) obj);
            case 16:
                return HomeLocationScreenKt.ignoreEvent((HomeLocationContract.Event) obj);
            case 17:
                return AXSAuthorizationApiError.applyUnauthorizedFlag((AXSAuthorizationApiError) obj);
            case 18:
                // Cases 18 to 26 all cast to the same input type and differ only in which
                // ApiExtUtilsKt conversion they call, so the kind number alone decides what type
                // of value comes back.
                return ApiExtUtilsKt.asBooleanValue((i_2) obj);
            case 19:
                return ApiExtUtilsKt.asLongValue((i_2) obj);
            case 20:
                return ApiExtUtilsKt.asFloatValue((i_2) obj);
            case 21:
                return ApiExtUtilsKt.asIntValue((i_2) obj);
            case 22:
                return ApiExtUtilsKt.asStringOrNull((i_2) obj);
            case 23:
                return ApiExtUtilsKt.asDoubleValue((i_2) obj);
            case 24:
                return ApiExtUtilsKt.asJsonObjectOrNull((i_2) obj);
            case 25:
                return ApiExtUtilsKt.asJsonArrayOrNull((i_2) obj);
            case 26:
                return ApiExtUtilsKt.asNumberOrNull((i_2) obj);
            case 27:
                // Cases 27 and 28 take the same error type as case 17 but hand it to
                // ApiAuthenticator instead of to AXSAuthorizationApiError.
                return ApiAuthenticator.handleAuthError((AXSAuthorizationApiError) obj);
            case 28:
                return ApiAuthenticator.handleRefreshError((AXSAuthorizationApiError) obj);
            default:
                // Reached by kind 29 or by any value outside 0 to 28, and in every such case the
                // argument is cast to InputStream.
                return AuthApi.parseStream((InputStream) obj);
        }
    }
}
