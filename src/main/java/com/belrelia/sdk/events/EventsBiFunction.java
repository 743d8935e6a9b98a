/*
 * Lets one two-argument function class stand in for thirty factories: the constructor fixes a case
 * id, and invoke casts both arguments and forwards them to the chosen target. Ids 0 to 28 each
 * build one component from a Scope and a ParametersHolder, covering events, feature flags,
 * form1099, identity and login, while the default case maps a request status instead. The id is
 * the only state, and a wrong argument type surfaces as a ClassCastException at the cast.
 */
package com.belrelia.sdk.events;

import app.cleanup.Scope;

import parameters.ParametersHolder;

import com.belrelia.sdk.features.AXSFeatureFlagsKt;
import com.belrelia.sdk.form1099.AXSForm1099Kt;
import com.belrelia.sdk.identity.AXSIdentityKt;
import com.belrelia.sdk.login.AXSLoginKt;
import com.belrelia.sdk.network.AXSRequest;

import functions.SuspendFunction2;

// Single two-argument function object that dispatches to one of several factories by id.
public final class EventsBiFunction implements SuspendFunction2 {
    /**
     * Fixed at construction; ids are grouped by module: 0 to 10 events, 11 and 12 feature flags,
     * 13 to 17 form1099, 18 to 25 identity and 26 to 28 login.
     */
    public final int id;

    public EventsBiFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every numbered case takes the same (Scope, ParametersHolder) pair, so a wrong id raises
        // no cast error and just builds a different component.
        switch (this.id) {
            case 0:
                return AXSEventsKt.providePagedEventsManager((Scope) obj, (ParametersHolder) obj2);
            case 1:
                return AXSEventsKt.provideVideoManager((Scope) obj, (ParametersHolder) obj2);
            case 2:
                return AXSEventsKt.provideMinorCategoryManager((Scope) obj, (ParametersHolder) obj2);
            case 3:
                return AXSEventsKt.provideBatchApi((Scope) obj, (ParametersHolder) obj2);
            case 4:
                return AXSEventsKt.provideSearchRepository((Scope) obj, (ParametersHolder) obj2);
            case 5:
                return AXSEventsKt.provideEventsAnalytics((Scope) obj, (ParametersHolder) obj2);
            case 6:
                return AXSEventsKt.provideSeriesAnalytics((Scope) obj, (ParametersHolder) obj2);
            case 7:
                return AXSEventsKt.provideAnalyticsUtils((Scope) obj, (ParametersHolder) obj2);
            case 8:
                return AXSEventsKt.provideEventDetailsDirections((Scope) obj, (ParametersHolder) obj2);
            case 9:
                return AXSEventsKt.provideEventDetailsViewModel((Scope) obj, (ParametersHolder) obj2);
            case 10:
                return AXSEventsKt.provideSeriesDetailsViewModel((Scope) obj, (ParametersHolder) obj2);
            case 11:
                return AXSFeatureFlagsKt.provideFeatureFlagSettings((Scope) obj, (ParametersHolder) obj2);
            case 12:
                return AXSFeatureFlagsKt.provideFeatureFlagManager((Scope) obj, (ParametersHolder) obj2);
            case 13:
                // Both form1099 and identity have a createCacheManager, at ids 13 and 22; the id,
                // not the method name, decides which module's version is built.
                return AXSForm1099Kt.createCacheManager((Scope) obj, (ParametersHolder) obj2);
            case 14:
                return AXSForm1099Kt.createForm1099Api((Scope) obj, (ParametersHolder) obj2);
            case 15:
                return AXSForm1099Kt.createForm1099Repository((Scope) obj, (ParametersHolder) obj2);
            case 16:
                return AXSForm1099Kt.createForm1099Manager((Scope) obj, (ParametersHolder) obj2);
            case 17:
                return AXSForm1099Kt.createForm1099UrlsProvider((Scope) obj, (ParametersHolder) obj2);
            case 18:
                return AXSIdentityKt.createPublishIdentityScheduler((Scope) obj, (ParametersHolder) obj2);
            case 19:
                return AXSIdentityKt.createAppIdProvider((Scope) obj, (ParametersHolder) obj2);
            case 20:
                return AXSIdentityKt.createDeviceManager((Scope) obj, (ParametersHolder) obj2);
            case 21:
                return AXSIdentityKt.createIdentityManager((Scope) obj, (ParametersHolder) obj2);
            case 22:
                return AXSIdentityKt.createCacheManager((Scope) obj, (ParametersHolder) obj2);
            case 23:
                return AXSIdentityKt.createLegacyIdentityApi((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return AXSIdentityKt.createUnifiedIdentityApi((Scope) obj, (ParametersHolder) obj2);
            case 25:
                return AXSIdentityKt.createIdentityRepository((Scope) obj, (ParametersHolder) obj2);
            case 26:
                return AXSLoginKt.createLoginApi((Scope) obj, (ParametersHolder) obj2);
            case 27:
                return AXSLoginKt.createLoginRepository((Scope) obj, (ParametersHolder) obj2);
            case 28:
                return AXSLoginKt.createLoginManager((Scope) obj, (ParametersHolder) obj2);
            default:
                {
                    // The default takes a String and an Integer instead, cast in that order, and
                    // passes them to mapStatus reversed, with the Integer first; any id above 28
                    // or below 0 reaches this branch.
                    String s = (String) obj;
                    return AXSRequest.mapStatus((Integer) obj2, s);
                }
        }
    }
}
