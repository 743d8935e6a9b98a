@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.cleanup

import app.registry.DefinitionRegistrar
import feature.event.EventFragmentViewModel
import androidx.work.impl.utils.CancelWorkRunnable as CancelableWork
import androidx.work.impl.WorkManagerImpl as WorkManagerInit
import androidx.work.impl.Schedulers as SchedulerUtil
import androidx.work.impl.background.systemjob.SystemJobScheduler as JobSchedulerHelper
import androidx.work.impl.model.WorkSpecDao_Impl
import org.koin.core.scope.Scope
import app.jobs.WorkNotifications
import app.network.PaletteFactory
import app.settings2.EnableDarkModeSetting
import app.database.queries.EventDbQueries
import app.database.queries.EventDbSchema.INSTANCE as EventDbSchema
import com.squareup.sqldelight.android.AndroidSqliteDriver as SqliteConnectionDriver
import app.dimensions.DimensionUtils
import app.views.FontScale
import kotlin.collections.Collection as ItemCollection
import app.share.ScheduleShareController
import app.menu.MenuItemClickListener
import app.navigation.OpenRequest
import app.palette.PaletteSource
import app.palette.PaletteState
import com.synotec.maps.tutorial.ui.MapTutorialDialogFragment
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment
import com.belrelia.sdk.account.cache.CacheManager
import org.koin.core.parameter.parametersOf
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryContract
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth.OtpAuthViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel
import com.belrelia.sdk.auth.ui.partner.PartnerLogInContract
import com.belrelia.sdk.auth.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsViewModel
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessViewModel
import com.belrelia.sdk.ui.providers.BottomSheetProvider
import com.belrelia.sdk.ui.web.axsWebPageContent
import com.belrelia.sdk.ui.widgets.TextPart
import com.belrelia.sdk.utils.GsonPrefsSource
import android.app.Application
import android.app.job.JobScheduler
import android.os.Build
import android.view.View

/**
 * Deferred action chosen by cleanupId; invoke casts target to the type that branch expects, so an
 * id paired with the wrong target throws ClassCastException.
 */
class CleanupAction(
    val cleanupId: Int,
    val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        return when (cleanupId) {
            // Closes the root scope and unregisters it under "_root_".
            0 -> {
                val rootScope = target as Scope
                val host = rootScope._koin
                val logger = host.logger
                logger.debug("|- (-) Scope - id:'_root_'")
                val callbacks = rootScope._callbacks
                val callbackIterator = callbacks.iterator()
                // Any leftover callback makes the close fail before the scope is marked closed.
                if (callbackIterator.hasNext()) {
                    throw DefinitionRegistrar.unexpectedElement(callbackIterator)
                }
                // Clearing happens before closed is set, so a closed scope never holds callbacks.
                callbacks.clear()
                rootScope._closed = true
                val registry = host.scopeRegistry
                val factories = registry._koin.instanceRegistry._instances
                // The collected list stays empty
                val scopedFactories = ArrayList<Any?>()
                for (factory in factories.values) {
                }
                // Iterates a list that nothing fills here, so this check never throws.
                val scopedIterator = scopedFactories.iterator()
                if (scopedIterator.hasNext()) {
                    throw DefinitionRegistrar.unexpectedElement(scopedIterator)
                }
                for (factory in factories.values) {
                }
                // Removed last, after the scope is marked closed.
                registry._scopes.remove("_root_")
                Unit
            }
            1 -> {
                val viewModel = target as EventFragmentViewModel
                // Cancels any running job and drops the reference so a later run starts fresh.
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
                Unit
            }
            // The code step's back handler.
            10 -> (target as OtpAuthViewModel).cancel()
            11 -> OtpViewModel.resolve(target as OtpViewModel)
            // Kinds 8, 12, 13 and 18 are the navigation targets' view model parameters.
            12 -> parametersOf(target as AXSAccessToken)
            13 -> parametersOf(target as AxsOptInTarget)
            14 -> NotificationsSetupViewModel.requests(target as NotificationsSetupViewModel)
            // The partner sign-in's back handler.
            15 -> (target as PartnerLogInViewModel).setEvent(PartnerLogInContract.Event.Cancel)
            16 -> NotificationDetailsViewModel.requests(target as NotificationDetailsViewModel)
            17 -> TicketsRepository.requests(target as TicketsRepository)
            18 -> parametersOf(target as AXSRegionData?)
            // The e-mail recipient step's sheet closer.
            19 -> (target as BottomSheetProvider).hide()
            2 -> {
                (target as CancelableWork).runInternal()
                Unit
            }
            // The transfer success screen's "view transfers" button.
            20 -> (target as TransferSuccessViewModel).setEvent(TransferSuccessContract.Event.ViewTransfers)
            21 -> (target as ScheduleShareController).axsWebPageContent()
            22 -> (target as TextPart.Link).action()
            23 -> GsonPrefsSource.resolve(target as GsonPrefsSource)
            24 -> (target as MapTutorialDialogFragment).dismissAllowingStateLoss()
            // Builds queries over a new driver for the fixed database file name and the given
            // Application.
            25 -> EventDbQueries(SqliteConnectionDriver(EventDbSchema, target as Application, "aeg_axs_bot.db"))
            26 -> (target as Array<Any?>).iterator()
            27 -> (target as Iterable<Any?>).iterator()
            // Sends the menu selection to the shared view model before dismissing, so the dialog's
            // view model is still reachable.
            28 -> {
                val dialog = target as BannerTutorialFragment
                dialog
                    .sharedViewModelLazy
                    .value
                    .send(
                        MenuItemClickListener(
                            sectionOrder = dialog.viewModel.mapSectionSlug,
                            mapId = dialog.viewModel.authToken.tutorialId
                        )
                    )
                // State-loss-tolerant dismissal avoids a crash when state is already saved.
                dialog.dismissAllowingStateLoss()
            }
            // Cancels all pending work, resets stored work state, then reschedules from the reset
            // state.
            3 -> {
                val workManager = target as WorkManagerInit
                val sdkInt = Build.VERSION.SDK_INT
                val context = workManager.applicationContext
                // The extra scheduler cancel runs only on API 34 and above.
                if (sdkInt >= 34) {
                    WorkNotifications.schedulerFor(context).cancelAll()
                }
                // The service may be absent; a null scheduler is passed on as is.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler)
                // A null or empty pending list skips cancellation.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        JobSchedulerHelper.cancelJobById(jobScheduler, info.id)
                    }
                }
                val database = workManager.workDatabase
                val dao = database.workSpecDao() as WorkSpecDao_Impl
                val roomDatabase = dao.__db
                // Thread check comes before acquiring the statement so a wrong-thread call holds
                // nothing.
                roomDatabase.assertNotSuspendingTransaction()
                val statement = dao.__preparedStmtOfResetScheduledState
                val compiled = statement.acquire()
                // The outer finally returns the compiled statement even if the transaction fails.
                try {
                    roomDatabase.beginTransaction()
                    try {
                        compiled.executeUpdateDelete()
                        // Without this mark, endTransaction rolls the update back.
                        roomDatabase.setTransactionSuccessful()
                    } finally {
                        roomDatabase.endTransaction()
                    }
                } finally {
                    statement.release(compiled)
                }
                // Runs only after the reset commits; an exception above skips rescheduling.
                SchedulerUtil.schedule(workManager.configuration, database, workManager.schedulers)
                Unit
            }
            4 -> {
                (target as TokenDetailFragment).navigator.navigate(OpenRequest())
                Unit
            }
            5 -> {
                // Applies scale 13 to the given view.
                FontScale.apply(target as View, 13)
                Unit
            }
            6 -> (target as ItemCollection<Any?>).size
            // Ids 7 to 23 forward to resolvers keyed by the cast type; their results are returned
            // unchanged.
            7 -> CacheManager.resolve(target as CacheManager)
            8 -> parametersOf(target as AXSPlusIdUser)
            // The unverified e-mail step's back handler.
            9 -> (target as UnverifiedEmailEntryViewModel).setEvent(UnverifiedEmailEntryContract.Event.Cancel)
            else -> {
                // Fallback for every unlisted id, so any unknown id must carry a PaletteSource
                // target.
                val paletteSource = target as PaletteSource
                // Compare-and-set retry: palettes are rebuilt from fresh settings until no other
                // writer changed the state in between.
                while (true) {
                    val current = paletteSource.state.value
                    val light = PaletteFactory.create(paletteSource.config, false)
                    // Dark mode is on only when the stored value equals "true", ignoring case; a
                    // missing value means light.
                    val isDarkMode = DimensionUtils.loadEnum(paletteSource.preferences, EnableDarkModeSetting.DEFAULT, null)?.equals("true", ignoreCase = true) ?: false
                    val dark = PaletteFactory.create(paletteSource.config, isDarkMode)
                    val strokeWidth = paletteSource.buildStrokeWidth()
                    if (paletteSource.state.compareAndSet(
                            current,
                            PaletteState(light, dark, strokeWidth)
                        )
                    ) break
                }
                Unit
            }
        }
    }
}
