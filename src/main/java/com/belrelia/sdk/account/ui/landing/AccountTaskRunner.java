/*
 * A no-argument task with four untyped slots that runs one of seven actions chosen by kind:
 * biometric confirmation, showing an events sheet, computing header scroll progress, a transfer or
 * sell action on an order, moving running work into the foreground, or starting a tutorial item.
 * The general constructor accepts any kind, while the tutorial constructor fixes kind 6. Each
 * branch casts the slots to the types it expects, so the values must be placed at construction in
 * the order that branch reads them.
 */
package com.belrelia.sdk.account.ui.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.foreground.SystemForegroundService;

import com.synotec.source.tutorial.model.TutorialItem;
import com.synotec.source.tutorial.model.TutorialItemKt;
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager;
import com.belrelia.sdk.events.ui.artist.ArtistDetailsScreenKt;
import com.belrelia.sdk.events.ui.shared.DetailsScreenToolbarKt;
import com.belrelia.sdk.shared.models.AXSOrder;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsScreenKt;
import com.belrelia.sdk.ui.providers.BottomSheetProvider;

import compat.ForegroundServiceCompat;

import foreground.SystemForegroundDispatcher;

import functions.Function0;
import functions.Function1;

import app.ui.helpers.ComposeHelpers;

import impl.Processor;
import impl.WorkerWrapper;

import kotlin.Unit;

import model.WorkGenerationalId;
import model.WorkSpec;

import paging.PagingItems;

import result.PermissionLauncher;

import runtime.State;

import scope.LaunchScope;

import scroll.ScrollState;

import toolbar.ToolbarState;

import unit.ConstraintsValue;

import utils.WakeLocks;
import utils.WorkForegroundUpdater;

import widgets.PageScope;

import work.ForegroundInfo;
import work.Logger;

import java.util.UUID;

public final class AccountTaskRunner implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor; the caller must order the four values to match the casts in the chosen
     * kind.
     */
    public AccountTaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 6; the tutorial item goes into first, the permission launcher into second, the
     * action into third and the callback into fourth.
     */
    public AccountTaskRunner(TutorialItem tutorialItem, PageScope pageScope, PermissionLauncher permissionLauncher,
            Function0 action, Function1 callback) {
        this.kind = 6;
        this.first = tutorialItem;
        this.second = permissionLauncher;
        this.third = action;
        this.fourth = callback;
    }

    @Override
    public final Object invoke() {
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (this.kind) {
            case 0:
                // Kind 0 reads activity from first, launch scope from second, biometric manager
                // from third and view model from fourth, then passes them in that order.
                AccountViewModel viewModel = (AccountViewModel) fourth;
                LaunchScope state = (LaunchScope) second;
                return AccountScreen.launchBiometricConfirm((FragmentActivity) first, state, (BiometricLoginManager) third, viewModel);
            case 1:
                PagingItems loaded = (PagingItems) third;
                // Kind 1 passes the slots in order, with the loaded paging items third.
                return ArtistDetailsScreenKt.showEventsSheet((BottomSheetProvider) first, (Function1) second, loaded, (State) fourth);
            case 2:
                return DetailsScreenToolbarKt.headerScrollProgress((ScrollState) first, (State) second, (ConstraintsValue) third, (ToolbarState) fourth);
            case 3:
                return OrderDetailsScreenKt.onTransferAction((OrderDetailsContract.TransferState) first, (Function1) second, (Function1) third, (AXSOrder) fourth);
            case 4:
                return OrderDetailsScreenKt.onSellAction((OrderDetailsContract.SellState) first, (Function1) second, (Function1) third, (AXSOrder) fourth);
            case 5:
                // Moves the running work to the foreground and posts its notification
                WorkForegroundUpdater owner = (WorkForegroundUpdater) first;
                // The work id is used in its string form as the key for both the spec store and
                // the processor's maps.
                UUID id = (UUID) second;
                ForegroundInfo notification = (ForegroundInfo) third;
                Context context = (Context) fourth;
                String workSpecId = id.toString();
                // A missing spec, or one whose state is already finished, falls through to the
                // exception below instead of being moved.
                WorkSpec workSpec = owner.workSpecDao.getWorkSpec(workSpecId);
                if (workSpec != null) {
                    if (!workSpec.state.isFinished()) {
                        Processor processor = owner.processor;
                        // The processor lock guards the enqueued and foreground maps, so moving
                        // the wrapper from one to the other happens as one step.
                        synchronized (processor.lock) {
                            Logger.get().debug(Processor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                            // Only work still in the enqueued map is moved and its service
                            // started; if it is absent, that part is skipped but the notify intent
                            // below is still sent.
                            WorkerWrapper wrapper = (WorkerWrapper) processor.enqueuedWorkMap.remove(workSpecId);
                            if (wrapper != null) {
                                // One wake lock is shared by all foreground work; it is created
                                // and acquired only when none is held yet.
                                if (processor.foregroundLock == null) {
                                    PowerManager.WakeLock wakeLock = WakeLocks.newWakeLock(processor.appContext, "ProcessorForegroundLck");
                                    processor.foregroundLock = wakeLock;
                                    wakeLock.acquire();
                                }
                                processor.foregroundWorkMap.put(workSpecId, wrapper);
                                Intent startIntent = SystemForegroundDispatcher.createStartForegroundIntent(processor.appContext, ComposeHelpers.toRenderConfig(wrapper.workSpec), notification);
                                Context context2 = processor.appContext;
                                // From API 26 the start goes through the foreground-service compat
                                // call; older releases start the service directly.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ForegroundServiceCompat.startForegroundService(context2, startIntent);
                                } else {
                                    context2.startService(startIntent);
                                }
                            }
                        }
                        // The notify intent carries the notification with its id and service type,
                        // plus the spec's id and generation, all read from the work spec found
                        // above.
                        WorkGenerationalId generationalId = ComposeHelpers.toRenderConfig(workSpec);
                        String tag = SystemForegroundDispatcher.TAG;
                        Intent intent = new Intent(context, (Class<?>) SystemForegroundService.class);
                        intent.setAction("ACTION_NOTIFY");
                        intent.putExtra("KEY_NOTIFICATION_ID", notification.notificationId);
                        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", notification.foregroundServiceType);
                        intent.putExtra("KEY_NOTIFICATION", notification.notification);
                        intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId);
                        intent.putExtra("KEY_GENERATION", generationalId.generation);
                        context.startService(intent);
                        // This branch returns null, unlike the tutorial branch, which returns
                        // Unit.
                        return null;
                    }
                }
                // Reached when the spec is absent or already finished.
                throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            default:
                // If the item needs a permission, only the permission request is launched;
                // otherwise the action runs first and then the callback receives the item.
                TutorialItem tutorialItem = (TutorialItem) first;
                String[] requiredPermission = TutorialItemKt.getRequiredPermission(tutorialItem);
                if (requiredPermission != null) {
                    ((PermissionLauncher) second).launch(requiredPermission);
                } else {
                    ((Function0) third).invoke();
                    ((Function1) fourth).invoke(tutorialItem);
                }
                // Both tutorial paths end here and return Unit.
                return Unit.INSTANCE;
        }
    }
}
