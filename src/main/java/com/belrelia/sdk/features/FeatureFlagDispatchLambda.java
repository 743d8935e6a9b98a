/*
 * Maps a variant number, fixed at construction, to one of thirty static single-argument calls. The
 * targets are FeatureFlagManager, the identity, notification, resale and transfer API classes,
 * AXSPendingResult, RegionProvider, AXSApiError, AXSRequest, MobileIdBarcodeScreenKt and
 * BannersKt. invoke casts its argument to the type that call expects and returns the call's result
 * unchanged. No other state is captured, so one instance per variant can be shared freely.
 * Variants 0 to 28 are matched explicitly; every other value, negative or larger, takes the
 * default branch.
 */
package com.belrelia.sdk.features;

import W0.w_2;

import android.content.Context;

import com.belrelia.sdk.identity.api.legacy.IdentityLegacyApi;
import com.belrelia.sdk.identity.api.unified.IdentityUnifiedApi;
import com.belrelia.sdk.managers.AXSPendingResult;
import com.belrelia.sdk.managers.RegionProvider;
import com.belrelia.sdk.network.AXSApiError;
import com.belrelia.sdk.network.AXSRequest;
import com.belrelia.sdk.notifications.api.legacy.NotificationsLegacyApi;
import com.belrelia.sdk.notifications.api.unified.NotificationsUnifiedApi;
import com.belrelia.sdk.regions.models.AXSLegalData;
import com.belrelia.sdk.tickets.api.listing.ResaleApi;
import com.belrelia.sdk.tickets.api.transfers.RecallTransferError;
import com.belrelia.sdk.tickets.api.transfers.TransfersApi;
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeContract;
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeScreenKt;
import com.belrelia.sdk.tickets.ui.order.components.BannersKt;

import hg.n_2;

import java.io.InputStream;
import java.util.Set;

import okhttp3.OkHttpClient;

import vg.k_2;

public final class FeatureFlagDispatchLambda implements k_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;

    public FeatureFlagDispatchLambda(int variant) {
        this.$variant = variant;
    }

    @Override
    public final Object invoke(Object p0) {
        // A variant paired with the wrong argument type compiles fine but throws
        // ClassCastException at the cast on invocation.
        switch (this.$variant) {
            case 0:
                // Variants 0, 1, 3 and 4 all take an AXSLegalData, so switching among them changes
                // only the number. Variant 2 is the exception and takes a Set.
                return FeatureFlagManager.isTransferToTextEnabled((AXSLegalData) p0);
            case 1:
                return FeatureFlagManager.isMobileIdEnabled((AXSLegalData) p0);
            case 2:
                // The cast is to the raw Set type, so the element type is not checked at this
                // point.
                return FeatureFlagManager.mapEnabledFeatures((Set) p0);
            case 3:
                return FeatureFlagManager.isForm1099Enabled((AXSLegalData) p0);
            case 4:
                return FeatureFlagManager.isResaleEnabled((AXSLegalData) p0);
            case 5:
                // Variants 5 to 11, 16 to 22 and 24 all take an InputStream. The same kind of
                // argument fits any of them, and the variant alone selects the receiving class.
                return IdentityLegacyApi.parseLoginResponse((InputStream) p0);
            case 6:
                return IdentityLegacyApi.parseProfileResponse((InputStream) p0);
            case 7:
                return IdentityLegacyApi.parseRegistrationResponse((InputStream) p0);
            case 8:
                return IdentityLegacyApi.parsePasswordResetResponse((InputStream) p0);
            case 9:
                return IdentityUnifiedApi.parseUnifiedLoginResponse((InputStream) p0);
            case 10:
                return IdentityUnifiedApi.parseUnifiedProfileResponse((InputStream) p0);
            case 11:
                return IdentityUnifiedApi.parseUnifiedTokenResponse((InputStream) p0);
            case 12:
                // Case 12 casts to n_2, and case 13 receives the RegionProvider as its argument
                // rather than capturing it, since this class stores nothing but the variant.
                return AXSPendingResult.handleResult((n_2) p0);
            case 13:
                return RegionProvider.refreshRegions((RegionProvider) p0);
            case 14:
                // Variants 14 and 23 both take a String.
                return AXSApiError.createFromMessage((String) p0);
            case 15:
                // Receives an OkHttp client builder and returns whatever configureClient returns.
                return AXSRequest.configureClient((OkHttpClient.Builder) p0);
            case 16:
                return AXSRequest.readResponseBody((InputStream) p0);
            case 17:
                return NotificationsLegacyApi.parseLegacyNotificationsResponse((InputStream) p0);
            case 18:
                return NotificationsLegacyApi.parseLegacyPreferencesResponse((InputStream) p0);
            case 19:
                return NotificationsLegacyApi.parseLegacySubscribeResponse((InputStream) p0);
            case 20:
                return NotificationsUnifiedApi.parseUnifiedNotificationsResponse((InputStream) p0);
            case 21:
                return NotificationsUnifiedApi.parseUnifiedPreferencesResponse((InputStream) p0);
            case 22:
                return ResaleApi.parseListingResponse((InputStream) p0);
            case 23:
                return RecallTransferError.fromCode((String) p0);
            case 24:
                return TransfersApi.parseTransferResponse((InputStream) p0);
            case 25:
                // Variants 25 and 26 cast to MobileIdBarcodeContract.Event and w_2 respectively.
                return MobileIdBarcodeScreenKt.onBarcodeEvent((MobileIdBarcodeContract.Event) p0);
            case 26:
                return MobileIdBarcodeScreenKt.applyBarcodeSemantics((w_2) p0);
            case 27:
                // Variants 27, 28 and the default all take an Android Context. Because the default
                // also catches every unlisted number, an out-of-range variant given a Context runs
                // openSupportLink instead of failing.
                return BannersKt.openHelpLink((Context) p0);
            case 28:
                return BannersKt.openTermsLink((Context) p0);
            default:
                return BannersKt.openSupportLink((Context) p0);
        }
    }
}
