/*
 * Holds a fixed index and, on each invoke() call, dispatches to exactly one static factory or
 * callback and returns whatever that callee returns. The callees come from sign-up, alert, offer,
 * feature-flag, location, ticket and banner code. The instance keeps nothing besides the index, so
 * the same object reaches the same callee every time.
 */
package com.belrelia.sdk.auth.legacy.ui.signup;

import com.belrelia.sdk.covid.ui.AxsCovidAlertKt;
import com.belrelia.sdk.events.managers.OfferManager;
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowScreen;
import com.belrelia.sdk.events.ui.series.SeriesDetailsScreenKt;
import com.belrelia.sdk.events.ui.series.SeriesDetailsViewModel;
import com.belrelia.sdk.features.FeatureFlagManager;
import com.belrelia.sdk.location.managers.LocationSearchHistoryManager;
import com.belrelia.sdk.tickets.navigation.SellNavigation$sellAll$1;
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeScreenKt;
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeViewModel;
import com.belrelia.sdk.tickets.ui.order.components.BannersKt;
import com.belrelia.sdk.tickets.ui.order.components.RefundBanners;
import com.belrelia.sdk.tickets.ui.order.components.UpgradeBanners;
import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingModeKt;
import com.belrelia.sdk.tickets.ui.order.sell.success.SellSuccessScreenKt;
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsScreenKt;
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.AddEmailRecipientModeKt;
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowSelectKt;

import vg.a_2;

// Runs one of several no-argument lambda bodies, chosen by index.
public final class MultiSourceSupplier implements a_2 {

    /**
     * Final and set once in the constructor, so the branch taken by invoke() never changes for a
     * given instance.
     */
    public final int index;

    /**
     * Accepts any int; there is no range check, so values outside 0 to 28 are not rejected here
     * but routed to the default branch by invoke().
     */
    public MultiSourceSupplier(int index) { this.index = index; }

    @Override
    public Object invoke() {
        // Cases 0 through 28 each map to one callee; for example an instance built with 3 returns
        // SignUpViewModel.signUpWithApple().
        switch (index) {
            case   0: return  SignUpViewModel.googleLogin();
            case   1: return  SignUpViewModel.signUpWithFacebook();
            case   2: return  SignUpViewModel.signUpWithEmail();
            case   3: return  SignUpViewModel.signUpWithApple();
            case   4: return  SignUpViewModel.signUpWithGoogle();
            case   5: return  AxsCovidAlertKt.whiteBackgroundRes();
            case   6: return  AxsCovidAlertKt.redBackgroundRes();
            case   7: return  OfferManager.getBackgroundRes();
            case   8: return  PurchaseFlowScreen.noop();
            case   9: return  SeriesDetailsScreenKt.noEvents();
            case  10: return  SeriesDetailsViewModel.createShareData();
            // Indices 11 to 14 all go to FeatureFlagManager, each to a different create method, so
            // adjacent indices are not interchangeable.
            case  11: return  FeatureFlagManager.createWebLoginFlag();
            case  12: return  FeatureFlagManager.createDayOfEventPopupFlag();
            case  13: return  FeatureFlagManager.createTransferToTextFlag();
            case  14: return  FeatureFlagManager.createRootDetectionFlag();
            case  15: return  LocationSearchHistoryManager.getDefaultValue();
            case  16: return  SellNavigation$sellAll$1.emptyAction();
            case  17: return  MobileIdBarcodeScreenKt.emptyAction();
            case  18: return  MobileIdBarcodeViewModel.createMobileId();
            case  19: return  BannersKt.timeRestrictionsBanner();
            case  20: return  BannersKt.upgradeBanner();
            case  21: return  RefundBanners.defaultRefundBanner();
            case  22: return  UpgradeBanners.defaultUpgradeBanner();
            case  23: return  PersonalizeListingModeKt.defaultDateValue();
            case  24: return  PersonalizeListingModeKt.defaultTimeValue();
            case  25: return  SellSuccessScreenKt.sellAllSuccess();
            case  26: return  TransferDetailsScreenKt.defaultShareModes();
            case  27: return  TransferDetailsScreenKt.defaultListingModes();
            case  28: return  AddEmailRecipientModeKt.noOpInput();
            // Catches every index not listed above, including negatives and anything from 29 up:
            // both -1 and 29 return AxsTicketsFlowSelectKt.emptySelection().
            default: return AxsTicketsFlowSelectKt.emptySelection();
        }
    }
}
