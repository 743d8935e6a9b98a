/*
 * Puts a fixed choice among thirty module-level functions behind one two-argument invoke, so one
 * class can stand in for each of them. The caller builds an instance with a number, and every
 * later invoke call runs the function that number selects. The number lives in a final field set
 * only by the constructor, so an instance never switches targets. Arguments arrive as Object and
 * are cast to the types the selected function takes, and its result is returned unchanged as
 * Object.
 */
package com.belrelia.sdk.account;

import app.cleanup.Scope;

import com.belrelia.sdk.account.ui.about.AboutScreenKt;
import com.belrelia.sdk.account.ui.settings.location.HomeLocationScreenKt;
import com.belrelia.sdk.auth.AXSAuthKt;
import com.belrelia.sdk.location.ui.LocationType;
import com.belrelia.sdk.shared.models.AXSLocation;

import parameters.ParametersHolder;

import functions.SuspendFunction2;

/**
 * Routes a two-argument call to one of several module functions, chosen by {@code index}.
 */
public final class SdkFunctionDispatcher implements SuspendFunction2 {
    /**
     * Selects the target; public and final, read by invoke on each call and never changed after
     * construction.
     */
    public final int index;

    /**
     * Accepts any int without checking: 0 to 28 each pick a specific case, and every other value,
     * negative ones included, falls to the default target, so new SdkFunctionDispatcher(-1) and
     * new SdkFunctionDispatcher(29) behave the same.
     */
    public SdkFunctionDispatcher(int i) {
        this.index = i;
    }

    /**
     * Casts happen before the call, so if first or second is not an instance of the type the
     * selected case expects, a ClassCastException is thrown and the target never runs; null passes
     * every cast and reaches the target as null.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (index) {
            case 0:
                // Case 0, cases 3 through 28 and the default all take the argument order Scope
                // then ParametersHolder; swapping the two fails at the first cast.
                return AXSAccountKt.accountModuleEntry((Scope) first, (ParametersHolder) second);
            case 1:
                // Only case 1 takes two Strings and only case 2 takes an AXSLocation and a
                // LocationType, so passing a Scope and ParametersHolder pair with index 1 or 2
                // fails at the cast.
                return AboutScreenKt.aboutScreenCallback((String) first, (String) second);
            case 2:
                return HomeLocationScreenKt.onHomeLocationSelected((AXSLocation) first, (LocationType) second);
            case 3:
                return AXSAuthKt.firstAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 4:
                return AXSAuthKt.secondAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 5:
                return AXSAuthKt.thirdAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 6:
                return AXSAuthKt.fourthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 7:
                return AXSAuthKt.fifthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 8:
                return AXSAuthKt.sixthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 9:
                return AXSAuthKt.seventhAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 10:
                return AXSAuthKt.eighthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 11:
                return AXSAuthKt.ninthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 12:
                return AXSAuthKt.tenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 13:
                return AXSAuthKt.eleventhAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 14:
                return AXSAuthKt.twelfthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 15:
                return AXSAuthKt.thirteenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 16:
                return AXSAuthKt.fourteenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 17:
                return AXSAuthKt.fifteenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 18:
                return AXSAuthKt.sixteenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 19:
                return AXSAuthKt.seventeenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 20:
                return AXSAuthKt.eighteenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 21:
                return AXSAuthKt.nineteenthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 22:
                return AXSAuthKt.twentiethAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 23:
                return AXSAuthKt.twentyFirstAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 24:
                return AXSAuthKt.twentySecondAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 25:
                return AXSAuthKt.twentyThirdAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 26:
                return AXSAuthKt.twentyFourthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 27:
                return AXSAuthKt.twentyFifthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            case 28:
                return AXSAuthKt.twentySixthAuthModuleEntry((Scope) first, (ParametersHolder) second);
            // Catches every index outside 0 to 28; a new case numbered 29 or higher would take
            // that index away from this target.
            default:
                return AXSAuthKt.twentySeventhAuthModuleEntry((Scope) first, (ParametersHolder) second);
        }
    }
}
