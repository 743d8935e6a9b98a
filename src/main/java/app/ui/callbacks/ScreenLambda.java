/*
 * Wraps twenty-two composable calls behind one Function2 that takes a Composer and an Integer
 * changed mask. Each constructor records a branch index, a captured mask and two untyped
 * arguments. invoke casts those arguments to the types its branch expects and calls that
 * composable. Branches 0 to 4 and the default build fresh flags with updateChangedFlags and return
 * Unit. Branches 5 to 20 forward the incoming mask unchanged and return whatever the callee
 * returns.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import barcode.BarcodeState;

import com.belrelia.sdk.account.ui.about.AboutScreenKt;
import com.belrelia.sdk.account.ui.landing.layouts.AccountLayoutKt;
import com.belrelia.sdk.account.ui.landing.sections.SettingsKt;
import com.belrelia.sdk.auth.legacy.ui.login.LogInScreenKt;
import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract;
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberScreenKt;
import com.belrelia.sdk.auth.ui.shared.AxsDeleteAccountDialogKt;
import com.belrelia.sdk.events.ui.artist.ArtistDetailsScreenKt;
import com.belrelia.sdk.models.Country;
import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.shared.models.AXSFanClub;
import com.belrelia.sdk.shared.models.AXSOfferListing;
import com.belrelia.sdk.shared.models.AXSOrder;
import com.belrelia.sdk.shared.models.AXSTicket;
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeScreenKt;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsScreenKt;
import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingModeKt;
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract;
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.AddEmailRecipientModeKt;
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text.AddNewRecipientFormKt;
import com.belrelia.sdk.tickets.utils.ShareSeatLocatorActivity;
import com.belrelia.sdk.ui.scaffolds.AxsScreenWithActionKt;

import dimension.DimensionUtils;

import files.FileUtils;

import app.items.ItemsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import layout.ActionSheetState;
import layout.LogInState;
import layout.ProfileState;

import screen.ScreenActions;
import screen.ScreenModel;

import seatlocator.SeatLocatorBuilder;

import sheet.ResultKt;

import style.ScreenStyle;

import app.viewtracking.TextScreenBuilder;

import app.feed.ui.TicketDetails;

import java.util.List;

/**
 * Every field is final, so an instance always dispatches to the same branch with the same
 * arguments however often invoke runs.
 */
public final class ScreenLambda implements Function2 {
   /**
    * Indexes 0 through 20 have their own cases, and any other value falls to the default
    * seat-locator branch, including the 21 set by the ScreenModel constructor.
    */
   public final int switchId;
   /**
    * Captured mask, used differently by branch: ORed with 1 and normalized in 0, 3, 4 and the
    * default, passed raw in 1, 2 and 5 to 20.
    */
   public final int changedBits;
   /**
    * Untyped captured arguments; each branch casts them to its own parameter types, so pairing an
    * index with non-null arguments of other types throws ClassCastException only when invoke runs.
    */
   public final Object arg1;
   public final Object arg2;

   /**
    * Takes the mask first and the branch index third; the second int is not stored.
    */
   public ScreenLambda(final int changedBits, final int defaults, final int switchId, final Object arg1, final Object arg2) {
      this.switchId = switchId;
      this.changedBits = changedBits;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final Object invoke(final Object arg1, final Object arg2) {
      int switchId = this.switchId;
      final Composer composer = (Composer)arg1;
      // Every branch unboxes or dereferences this Integer first, so a null mask raises
      // NullPointerException before any composable runs.
      Integer changed = (Integer)arg2;
      // Each index restarts one composable with its captured arguments.
      switch (switchId) {
         case 0: {
            changed.intValue();
            // Sets the lowest bit before normalizing, so a captured mask of 6 becomes 7; the
            // incoming changed value is only checked, not used.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            ResultKt.actionSheet((ActionSheetState)this.arg1, (ActionSheetContent)this.arg2, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            changed.getClass();
            // The flags here come from the constant 1 alone, while the captured mask travels as
            // pickFile's first parameter.
            int flags = RecomposeScopeImplKt.updateChangedFlags(1);
            Modifier modifier = (Modifier)this.arg1;
            ItemsViewModel viewModel = (ItemsViewModel)this.arg2;
            FileUtils.pickFile(this.changedBits, modifier, viewModel, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            changed.getClass();
            // Uses a fixed mask for the flags; the captured mask goes in its own parameter after
            // the composer.
            int flags = RecomposeScopeImplKt.updateChangedFlags(385);
            Function0 onClick = (Function0)this.arg1;
            // The arguments are swapped relative to the fields: arg2 is the Modifier and goes
            // first, arg1 is the click callback and goes second.
            DimensionUtils.measureContent((Modifier)this.arg2, onClick, composer, this.changedBits, flags);
            return Unit.INSTANCE;
         }
         case 3: {
            changed.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            FileUtils.showTicketDetails((TicketDetails)this.arg1, (Modifier)this.arg2, composer, flags);
            return Unit.INSTANCE;
         }
         case 4: {
            changed.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            TextScreenBuilder.textScreen((String)this.arg1, (Modifier)this.arg2, composer, flags);
            return Unit.INSTANCE;
         }
         case 5: {
            // From here to branch 20, the raw incoming mask and the captured mask reach the callee
            // unaltered, and the callee's return value is passed back instead of Unit.
            int intValue = changed;
            Function0 onClick = (Function0)this.arg2;
            int changedBits = this.changedBits;
            return AboutScreenKt.aboutSection((String)this.arg1, onClick, changedBits, composer, intValue);
         }
         case 6: {
            int intValue = changed;
            String link = (String)this.arg2;
            int changedBits = this.changedBits;
            return AboutScreenKt.aboutLink((String)this.arg1, link, changedBits, composer, intValue);
         }
         case 7: {
            int intValue = changed;
            AXSUserProfile profile = (AXSUserProfile)this.arg2;
            int changedBits = this.changedBits;
            return AccountLayoutKt.accountLayout((ProfileState)this.arg1, profile, changedBits, composer, intValue);
         }
         case 8: {
            int intValue = changed;
            // arg1 must be a primitive boolean array here, and arg2 a two-argument lambda.
            return SettingsKt.settingsSection((boolean[])this.arg1, (Function2)this.arg2, this.changedBits, composer, intValue);
         }
         case 9: {
            int intValue = changed;
            Function0 onClick = (Function0)this.arg2;
            int changedBits = this.changedBits;
            return LogInScreenKt.appOptions((LogInState)this.arg1, onClick, changedBits, composer, intValue);
         }
         case 10: {
            int intValue = changed;
            Function0 onClick = (Function0)this.arg2;
            int changedBits = this.changedBits;
            return PhoneNumberScreenKt.invokeDescription((PhoneNumberContract.State)this.arg1, onClick, changedBits, composer, intValue);
         }
         case 11: {
            int intValue = changed;
            return AxsDeleteAccountDialogKt.deleteAccountDialog((Function1)this.arg1, (Function0)this.arg2, this.changedBits, composer, intValue);
         }
         case 12: {
            int intValue = changed;
            Function1 onClick = (Function1)this.arg2;
            int changedBits = this.changedBits;
            return ArtistDetailsScreenKt.fanClubCard((AXSFanClub)this.arg1, onClick, changedBits, composer, intValue);
         }
         case 13: {
            int intValue = changed;
            List barcodes = (List)this.arg2;
            int changedBits = this.changedBits;
            return MobileIdBarcodeScreenKt.invokePagerIndicator((BarcodeState)this.arg1, barcodes, changedBits, composer, intValue);
         }
         case 14: {
            int intValue = changed;
            OrderDetailsContract.SellState sellState = (OrderDetailsContract.SellState)this.arg2;
            int changedBits = this.changedBits;
            return OrderDetailsScreenKt.orderDetailsSection((OrderDetailsContract.TransferState)this.arg1, sellState, changedBits, composer, intValue);
         }
         case 15: {
            int intValue = changed;
            AXSOrder order = (AXSOrder)this.arg2;
            int changedBits = this.changedBits;
            return OrderDetailsScreenKt.ticketDetails((AXSTicket)this.arg1, order, changedBits, composer, intValue);
         }
         case 16: {
            int intValue = changed;
            return PersonalizeListingModeKt.personalizeListing((AXSOfferListing.SplitFormat)this.arg1, (Function1)this.arg2, this.changedBits, composer, intValue);
         }
         case 17: {
            int intValue = changed;
            Function1 onEvent = (Function1)this.arg2;
            int changedBits = this.changedBits;
            return AddEmailRecipientModeKt.addEmailRecipient((TransferTicketsContract.State)this.arg1, onEvent, changedBits, composer, intValue);
         }
         case 18: {
            int intValue = changed;
            Function1 onEvent = (Function1)this.arg2;
            int changedBits = this.changedBits;
            return AddNewRecipientFormKt.addNewRecipientForm((Country)this.arg1, onEvent, changedBits, composer, intValue);
         }
         case 19: {
            int intValue = changed;
            // A static method on ShareSeatLocatorActivity, given the captured activity instance as
            // its first argument together with the event.
            return ShareSeatLocatorActivity.shareSeatLocator((ShareSeatLocatorActivity)this.arg1, (AXSEvent)this.arg2, this.changedBits, composer, intValue);
         }
         case 20: {
            int intValue = changed;
            // Both captured arguments are lambdas, one of two parameters and one of three.
            return AxsScreenWithActionKt.axsScreenWithAction((Function2)this.arg1, (Function3)this.arg2, this.changedBits, composer, intValue);
         }
         default: {
            changed.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            Modifier modifier = (Modifier)this.arg2;
            // Reached for every index outside 0 to 20, with arg1 as the ScreenModel and arg2 as
            // the Modifier in that order.
            SeatLocatorBuilder.seatLocator((ScreenModel)this.arg1, modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Same field assignments as the first constructor but without its extra int; the order is mask,
    * index, then the two arguments.
    */
   public ScreenLambda(final int changedBits, final int switchId, final Object arg1, final Object arg2) {
      this.switchId = switchId;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.changedBits = changedBits;
   }

   /**
    * Builds an instance for the default branch: index fixed at 21, model as arg1, modifier as
    * arg2, mask as given.
    */
   public ScreenLambda(final ScreenModel model, final Modifier modifier, final ScreenActions actions, final ScreenStyle style, final int changedBits) {
      this.switchId = 21;
      this.arg1 = model;
      this.arg2 = modifier;
      this.changedBits = changedBits;
   }
}
