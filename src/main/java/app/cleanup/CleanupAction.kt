/*
 * CleanupAction packs many small callbacks into one class, where a numeric kind picks which action
 * runs against the stored target. invoke casts the target to the type that kind expects and
 * returns that action's result, or Unit for kinds that only cause side effects. Kinds not listed
 * throw IllegalStateException. The constructor does not check the target, so a mismatched type
 * only shows up as a ClassCastException when invoke runs.
 */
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
import app.database.queries.EventDbQueries
import app.database.queries.EventDbSchema.INSTANCE as EventDbSchema
import com.squareup.sqldelight.android.AndroidSqliteDriver as SqliteConnectionDriver
import app.views.FontScale
import kotlin.collections.Collection as ItemCollection
import app.navigation.OpenRequest
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import org.koin.core.parameter.parametersOf
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryContract
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth.OtpAuthViewModel
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.auth.ui.partner.PartnerLogInContract
import com.belrelia.sdk.auth.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessViewModel
import com.belrelia.sdk.ui.providers.BottomSheetProvider
import com.belrelia.sdk.ui.widgets.TextPart
import android.app.Application
import android.app.job.JobScheduler
import android.os.Build
import android.view.View

/**
 * Instances are zero-argument functions, so they can be passed wherever a () -> Any? callback is
 * expected, and cleanupId and target fix their behaviour at construction.
 */
class CleanupAction(
    val cleanupId: Int,
    val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        return when (cleanupId) {
            0 -> {
                // Kind 0 closes the Koin root scope in several steps. It logs, then requires the
                // callback list to be empty, since any element is turned into an exception by
                // DefinitionRegistrar.unexpectedElement. It then marks the scope closed and
                // finally drops it from the registry.
                val rootScope = target as Scope
                val host = rootScope._koin
                val logger = host.logger
                logger.debug("|- (-) Scope - id:'_root_'")
                val callbacks = rootScope._callbacks
                val callbackIterator = callbacks.iterator()
                if (callbackIterator.hasNext()) {
                    throw DefinitionRegistrar.unexpectedElement(callbackIterator)
                }
                callbacks.clear()
                rootScope._closed = true
                val registry = host.scopeRegistry
                val factories = registry._koin.instanceRegistry._instances
                // The collected list stays empty
                val scopedFactories = ArrayList<Any?>()
                for (factory in factories.values) {
                }
                val scopedIterator = scopedFactories.iterator()
                if (scopedIterator.hasNext()) {
                    throw DefinitionRegistrar.unexpectedElement(scopedIterator)
                }
                for (factory in factories.values) {
                }
                // The scope is removed only after it is marked closed, so later lookups of
                // "_root_" in the registry's map find nothing.
                registry._scopes.remove("_root_")
                Unit
            }
            1 -> {
                // Kind 1 cancels the running load job if there is one, then nulls the field so a
                // later load starts without a stale reference.
                val viewModel = target as EventFragmentViewModel
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
                Unit
            }
            // The code step's back handler.
            10 -> (target as OtpAuthViewModel).cancel()
            // Kinds 8, 12, 13 and 18 are the navigation targets' view model parameters.
            12 -> parametersOf(target as AXSAccessToken)
            13 -> parametersOf(target as AxsOptInTarget)
            // The partner sign-in's back handler.
            15 -> (target as PartnerLogInViewModel).setEvent(PartnerLogInContract.Event.Cancel)
            // The cast is to a nullable type, so a null target passes through as a null parameter
            // instead of failing.
            18 -> parametersOf(target as AXSRegionData?)
            // The e-mail recipient step's sheet closer.
            19 -> (target as BottomSheetProvider).hide()
            2 -> {
                (target as CancelableWork).runInternal()
                Unit
            }
            // The transfer success screen's "view transfers" button.
            20 -> (target as TransferSuccessViewModel).setEvent(TransferSuccessContract.Event.ViewTransfers)
            22 -> (target as TextPart.Link).action()
            25 -> EventDbQueries(SqliteConnectionDriver(EventDbSchema, target as Application, "aeg_axs_bot.db"))
            // Kinds 26 and 27 return a fresh iterator on each call, so every invoke starts again
            // from the first element.
            26 -> (target as Array<Any?>).iterator()
            27 -> (target as Iterable<Any?>).iterator()
            3 -> {
                // Kind 3 hands WorkManager's work back to the schedulers. It cancels pending
                // system jobs, resets scheduled state through the DAO's prepared statement, and
                // then calls Schedulers.schedule. The reset comes before the schedule call so that
                // the schedulers see the reset state.
                val workManager = target as WorkManagerInit
                val sdkInt = Build.VERSION.SDK_INT
                val context = workManager.applicationContext
                // On API 34 and above, the scheduler from WorkNotifications.schedulerFor is
                // cancelled outright first. At SDK 33, only the per-id cancellation loop below
                // runs.
                if (sdkInt >= 34) {
                    WorkNotifications.schedulerFor(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler)
                // getPendingJobs may return null, and both null and an empty list skip the loop.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        JobSchedulerHelper.cancelJobById(jobScheduler, info.id)
                    }
                }
                val database = workManager.workDatabase
                val dao = database.workSpecDao() as WorkSpecDao_Impl
                val roomDatabase = dao.__db
                // This path uses a blocking transaction, so the call throws if it is made from
                // inside a suspending Room transaction.
                roomDatabase.assertNotSuspendingTransaction()
                val statement = dao.__preparedStmtOfResetScheduledState
                val compiled = statement.acquire()
                // The nested try blocks always release the compiled statement, even when the
                // update throws. endTransaction commits only if setTransactionSuccessful was
                // reached.
                try {
                    roomDatabase.beginTransaction()
                    try {
                        compiled.executeUpdateDelete()
                        roomDatabase.setTransactionSuccessful()
                    } finally {
                        roomDatabase.endTransaction()
                    }
                } finally {
                    statement.release(compiled)
                }
                SchedulerUtil.schedule(workManager.configuration, database, workManager.schedulers)
                Unit
            }
            4 -> {
                (target as TokenDetailFragment).navigator.navigate(OpenRequest())
                Unit
            }
            5 -> {
                FontScale.apply(target as View, 13)
                Unit
            }
            // Kind 6 returns the collection's size as an Int, for example 3 for a three-element
            // list.
            6 -> (target as ItemCollection<Any?>).size
            8 -> parametersOf(target as AXSPlusIdUser)
            // The unverified e-mail step's back handler.
            9 -> (target as UnverifiedEmailEntryViewModel).setEvent(UnverifiedEmailEntryContract.Event.Cancel)
            else -> throw IllegalStateException("CleanupAction kind ${this.cleanupId} is left out: see CleanupActionLeftOutKinds.kt")
        }
    }
}
