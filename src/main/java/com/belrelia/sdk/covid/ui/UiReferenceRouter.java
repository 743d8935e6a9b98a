/*
 * Lets one ComposeAction class stand in for thirty one-argument callbacks: the constructor fixes a
 * case id, and invoke casts its single argument to the type the chosen target takes and forwards
 * it. Targets span venue policy links, paged artist and venue event results, recently viewed
 * content mapping, purchase and detail screen callbacks, and feature flag lookups and factories.
 * The id is the only state, and an argument of the wrong type fails with a ClassCastException at
 * the cast.
 */
package com.belrelia.sdk.covid.ui;

import navigation.NavigationRequest;

import android.net.Uri;

import com.belrelia.sdk.events.api.search.AXSEventsResponse;
import com.belrelia.sdk.events.managers.PagedEventsManager;
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager;
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowScreen;
import com.belrelia.sdk.events.ui.series.SeriesDetailsScreenKt;
import com.belrelia.sdk.events.ui.venue.VenueDetailsDirections;
import com.belrelia.sdk.events.ui.venue.VenueDetailsScreenKt;
import com.belrelia.sdk.features.FeatureFlagManager;
import com.belrelia.sdk.regions.api.CountryData;
import com.belrelia.sdk.regions.models.AXSLegalData;
import com.belrelia.sdk.shared.models.AXSArtist;
import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.shared.models.AXSVenue;

import java.util.Set;

import functions.ComposeAction;

// Single function object that dispatches to one of several targets by id.
public final class UiReferenceRouter implements ComposeAction {
    /**
     * Fixed at construction; values 0 to 28 each pick one case, and anything else falls to the
     * default.
     */
    public final int id;

    public UiReferenceRouter(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return AxsVenuePoliciesKt.handleUrl((String) obj);
            case 1:
                return AxsVenuePoliciesKt.handleNavigationRequest((NavigationRequest) obj);
            case 2:
                // Cases 2 and 3 expect an Integer; a value of another type fails at the cast.
                return PagedEventsManager.artistUnitCallback((Integer) obj);
            case 3:
                return PagedEventsManager.venueUnitCallback((Integer) obj);
            case 4:
                // Cases 4 to 7 all take the same AXSEventsResponse type, so a wrong id among them
                // raises no cast error and silently picks another target.
                return PagedEventsManager.venueResults((AXSEventsResponse) obj);
            case 5:
                return PagedEventsManager.venueTotalCount((AXSEventsResponse) obj);
            case 6:
                return PagedEventsManager.artistResults((AXSEventsResponse) obj);
            case 7:
                return PagedEventsManager.artistTotalCount((AXSEventsResponse) obj);
            case 8:
                return RecentlyViewedContentManager.mapArtist((AXSArtist) obj);
            case 9:
                // Case 9 is the only case that passes the argument through without a cast, so it
                // accepts any object.
                return RecentlyViewedContentManager.mapContent(obj);
            case 10:
                return RecentlyViewedContentManager.mapVenue((AXSVenue) obj);
            case 11:
                return RecentlyViewedContentManager.mapEvent((AXSEvent) obj);
            case 12:
                return PurchaseFlowScreen.ignoreUri((Uri) obj);
            case 13:
                return SeriesDetailsScreenKt.handleEvent((AXSEvent) obj);
            case 14:
                return VenueDetailsScreenKt.noopEventAction((AXSEvent) obj);
            case 15:
                return VenueDetailsScreenKt.closeScreen((VenueDetailsDirections) obj);
            case 16:
                return VenueDetailsScreenKt.noopStringAction((String) obj);
            case 17:
                return VenueDetailsScreenKt.noopVenue((AXSVenue) obj);
            case 18:
                return VenueDetailsScreenKt.noopString((String) obj);
            case 19:
                return VenueDetailsScreenKt.noopLambdaAction((ComposeAction) obj);
            case 20:
                return VenueDetailsScreenKt.noopVenueCallback((AXSVenue) obj);
            case 21:
                return FeatureFlagManager.getAppleEventRegistrationMessage((AXSLegalData) obj);
            case 22:
                return FeatureFlagManager.isDayOfEventPopupEnabled((AXSLegalData) obj);
            case 23:
                return FeatureFlagManager.getTrueUpgradesEnabled((CountryData) obj);
            case 24:
                return FeatureFlagManager.createTrueUpgradeFlag((Set) obj);
            case 25:
                return FeatureFlagManager.isMobile((CountryData) obj);
            case 26:
                return FeatureFlagManager.createBrandBarcodeFlag((Set) obj);
            case 27:
                return FeatureFlagManager.shouldHideSell((CountryData) obj);
            case 28:
                return FeatureFlagManager.createHideSellButtonFlag((Set) obj);
            // Reached by id 29 and by any id outside 0 to 28, so an unexpected id ends up here and
            // then fails the String cast unless a String was passed.
            default:
                return FeatureFlagManager.createAppleRegistrationFlag((String) obj);
        }
    }
}
