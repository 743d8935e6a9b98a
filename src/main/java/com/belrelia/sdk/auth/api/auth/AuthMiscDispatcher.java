/*
 * Routes a one-argument call to one of thirty static functions, chosen by the operation code fixed
 * at construction, and casts the argument to the type that function takes. The targets include
 * response readers for InputStream data, a profile mapper and a sign-in error mapper. They also
 * include log-in and sign-up event handlers and form mappers, navigation handlers, and covid API
 * and UI helpers. Unlike the other dispatchers it holds no api instance, so every target is a
 * static call on the argument alone. The caller must pair each code with an argument of the
 * matching type.
 */
package com.belrelia.sdk.auth.api.auth;

import navigation.NavigationRequest;

import com.belrelia.sdk.auth.legacy.ui.signup.SignUpContract;
import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.ui.utils.input.InputValidationFlow;

import environment.EnvironmentTokens;

import java.io.InputStream;
import java.util.List;

import functions.ComposeAction;

public final class AuthMiscDispatcher implements ComposeAction {
    /**
     * Read on every invoke to pick the branch; because it is final, one instance always reaches
     * the same target.
     */
    public final int operation;

    public AuthMiscDispatcher(int operation) {
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object obj) {
        // A mismatched argument throws ClassCastException at its branch's cast, while null passes
        // any cast unchanged and reaches the target.
        switch (operation) {
            // Codes 0 to 2 read an InputStream: code 0 goes to this package's AuthApi, and codes 1
            // and 2 go to the legacy AuthApi, which shares the simple name and so is written fully
            // qualified.
            case 0: return AuthApi.readResponse((InputStream) obj);
            case 1: return com.belrelia.sdk.auth.legacy.api.auth.AuthApi.readFirstResponse((InputStream) obj);
            case 2: return com.belrelia.sdk.auth.legacy.api.auth.AuthApi.readSecondResponse((InputStream) obj);
            // Code 3 is the only AXSUserProfile branch and code 4 the only sign-in error branch.
            case 3: return com.belrelia.sdk.auth.legacy.managers.AuthManager.mapUserProfile((AXSUserProfile) obj);
            case 4: return com.belrelia.sdk.auth.legacy.state.AuthStateManager.mapSignInError((AXSSignInError) obj);
            case 5: return com.belrelia.sdk.auth.legacy.ui.login.LogInScreenKt.onLogInEvent((com.belrelia.sdk.auth.legacy.ui.login.LogInContract.Event) obj);
            // Codes 6 and 7 map log-in form items, and codes 12 to 17 map six sign-up form items
            // in order, e.g. code 14 calls mapThirdFormItem.
            case 6: return com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel.mapFirstFormItem((InputValidationFlow.FormItem) obj);
            case 7: return com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel.mapSecondFormItem((InputValidationFlow.FormItem) obj);
            case 8: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpScreenKt.onSignUpEvent((SignUpContract.Event) obj);
            case 9: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapInputState((SignUpContract.InputState) obj);
            case 10: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapFirstText((String) obj);
            case 11: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapFirstTokens((EnvironmentTokens) obj);
            case 12: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapFirstFormItem((InputValidationFlow.FormItem) obj);
            case 13: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapSecondFormItem((InputValidationFlow.FormItem) obj);
            case 14: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapThirdFormItem((InputValidationFlow.FormItem) obj);
            case 15: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapFourthFormItem((InputValidationFlow.FormItem) obj);
            case 16: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapFifthFormItem((InputValidationFlow.FormItem) obj);
            case 17: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapSixthFormItem((InputValidationFlow.FormItem) obj);
            // Code 18 casts to the raw List type, so element types are not checked here.
            case 18: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapList((List) obj);
            case 19: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapSecondText((String) obj);
            // Code 20 casts to Boolean without unboxing, so a null reaches mapFlag as null.
            case 20: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapFlag((Boolean) obj);
            case 21: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapThirdText((String) obj);
            case 22: return com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel.mapSecondTokens((EnvironmentTokens) obj);
            // Codes 23, 24, 28 and the default take a NavigationRequest, each handled by a
            // different UI helper.
            case 23: return com.belrelia.sdk.auth.ui.base.AxsPasswordRequirementsIndicatorKt.handleNavigationRequest((NavigationRequest) obj);
            case 24: return com.belrelia.sdk.auth.ui.shared.AxsUserAvatarKt.handleNavigationRequest((NavigationRequest) obj);
            // Codes 25 to 29 leave the auth packages for the covid API and UI helpers.
            case 25: return com.belrelia.sdk.covid.api.CovidApi.parseResponse((InputStream) obj);
            case 26: return com.belrelia.sdk.covid.ui.AxsCovidAlertKt.mapText((String) obj);
            case 27: return com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfoKt.mapText((String) obj);
            case 28: return com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfoKt.handleFirstNavigationRequest((NavigationRequest) obj);
            // Code 29 and any code not matched above, negative or too large, end here, and an
            // argument that is not a NavigationRequest then throws ClassCastException.
            default: return com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfoKt.handleSecondNavigationRequest((NavigationRequest) obj);
        }
    }
}
