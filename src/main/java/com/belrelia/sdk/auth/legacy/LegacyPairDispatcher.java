/*
 * Routes a two-argument call to one of thirty static targets, chosen by the operation code fixed
 * at construction. Codes 0 to 6 and 13 upward pass a Scope and a ParametersHolder to provider
 * functions in AXSAuthLegacyKt and AXSEventsKt, whose results are returned as is. Codes 7 to 12
 * pass two Strings to a sign-up text comparison or to one of five PasswordRequirement checks. The
 * caller must supply arguments of the types the chosen code expects.
 */
package com.belrelia.sdk.auth.legacy;

import app.cleanup.Scope;

import com.belrelia.sdk.auth.legacy.ui.signup.SignUpScreenKt;
import com.belrelia.sdk.auth.ui.base.PasswordRequirement;
import com.belrelia.sdk.events.AXSEventsKt;

import parameters.ParametersHolder;

import functions.SuspendFunction2;

public final class LegacyPairDispatcher implements SuspendFunction2 {
    /**
     * Selects the branch in invoke; it never changes after construction, so one instance always
     * calls the same target.
     */
    public final int operation;

    public LegacyPairDispatcher(int operation) {
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts happen inside each branch, so a mismatched argument raises ClassCastException only
        // once its branch is reached; null passes every cast and reaches the target unchanged.
        switch (operation) {
            // Codes 0 through 6 map in order to the first through seventh AXSAuthLegacyKt
            // providers, e.g. operation 3 calls provideFourthInstance.
            case 0: return AXSAuthLegacyKt.provideFirstInstance((Scope) obj, (ParametersHolder) obj2);
            case 1: return AXSAuthLegacyKt.provideSecondInstance((Scope) obj, (ParametersHolder) obj2);
            case 2: return AXSAuthLegacyKt.provideThirdInstance((Scope) obj, (ParametersHolder) obj2);
            case 3: return AXSAuthLegacyKt.provideFourthInstance((Scope) obj, (ParametersHolder) obj2);
            case 4: return AXSAuthLegacyKt.provideFifthInstance((Scope) obj, (ParametersHolder) obj2);
            case 5: return AXSAuthLegacyKt.provideSixthInstance((Scope) obj, (ParametersHolder) obj2);
            case 6: return AXSAuthLegacyKt.provideSeventhInstance((Scope) obj, (ParametersHolder) obj2);
            // Code 7 is the only branch into SignUpScreenKt, and its two Strings go in the order
            // received.
            case 7: return SignUpScreenKt.compareTexts((String) obj, (String) obj2);
            // Codes 8 to 12 call the five PasswordRequirement checks in order, each with the same
            // String pair.
            case 8: return PasswordRequirement.checkFirstRequirement((String) obj, (String) obj2);
            case 9: return PasswordRequirement.checkSecondRequirement((String) obj, (String) obj2);
            case 10: return PasswordRequirement.checkThirdRequirement((String) obj, (String) obj2);
            case 11: return PasswordRequirement.checkFourthRequirement((String) obj, (String) obj2);
            case 12: return PasswordRequirement.checkFifthRequirement((String) obj, (String) obj2);
            // The AXSEventsKt providers start at code 13, so the nth provider sits at code n + 12,
            // e.g. provideFifthInstance is code 17.
            case 13: return AXSEventsKt.provideFirstInstance((Scope) obj, (ParametersHolder) obj2);
            case 14: return AXSEventsKt.provideSecondInstance((Scope) obj, (ParametersHolder) obj2);
            case 15: return AXSEventsKt.provideThirdInstance((Scope) obj, (ParametersHolder) obj2);
            case 16: return AXSEventsKt.provideFourthInstance((Scope) obj, (ParametersHolder) obj2);
            case 17: return AXSEventsKt.provideFifthInstance((Scope) obj, (ParametersHolder) obj2);
            case 18: return AXSEventsKt.provideSixthInstance((Scope) obj, (ParametersHolder) obj2);
            case 19: return AXSEventsKt.provideSeventhInstance((Scope) obj, (ParametersHolder) obj2);
            case 20: return AXSEventsKt.provideEighthInstance((Scope) obj, (ParametersHolder) obj2);
            case 21: return AXSEventsKt.provideNinthInstance((Scope) obj, (ParametersHolder) obj2);
            case 22: return AXSEventsKt.provideTenthInstance((Scope) obj, (ParametersHolder) obj2);
            case 23: return AXSEventsKt.provideEleventhInstance((Scope) obj, (ParametersHolder) obj2);
            case 24: return AXSEventsKt.provideTwelfthInstance((Scope) obj, (ParametersHolder) obj2);
            case 25: return AXSEventsKt.provideThirteenthInstance((Scope) obj, (ParametersHolder) obj2);
            case 26: return AXSEventsKt.provideFourteenthInstance((Scope) obj, (ParametersHolder) obj2);
            case 27: return AXSEventsKt.provideFifteenthInstance((Scope) obj, (ParametersHolder) obj2);
            case 28: return AXSEventsKt.provideSixteenthInstance((Scope) obj, (ParametersHolder) obj2);
            // Code 29 and every code not listed, negatives included, reach the seventeenth
            // AXSEventsKt provider, so an out-of-range code calls this provider rather than
            // throwing.
            default: return AXSEventsKt.provideSeventeenthInstance((Scope) obj, (ParametersHolder) obj2);
        }
    }
}
