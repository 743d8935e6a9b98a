/*
 * ActionHandler is one class whose methods each serve a different caller, and each method casts
 * target to the type it needs, so a method only works on a handler built with a matching target;
 * any other target makes the cast throw ClassCastException. The constructors pick that target from
 * kind, and the companion factories build handlers for accessibility collection info and consent
 * status. The session methods share one SessionComponent: checkForegroundSession and updateSession
 * set the new-session flag, and startSession consumes it. Of the methods, only logEvent reads the
 * stored kind.
 */
package app.dispatch

import android.app.ActivityManager
import android.content.Intent
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.IntentCompat
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.analytics.MeasurementEventListener
import app.concurrent.CallableContinuation
import app.crash.CrashEventLogger
import app.datetime.format.DateFormatter
import app.datetime.format.DateStyle
import app.deeplink.DestinationResolver
import app.events.LogEventTask
import app.filters.DateRangeDisplay
import app.filters.FilterGroup
import app.filters.FilterOption
import app.filters.KeyedFilterOption
import app.lifecycle.ResourceHandle
import app.measurement.ConsentStatus
import app.measurement.ConsentStatusParser
import app.measurement.EventLogger
import app.measurement.MeasurementService
import app.measurement.MeasurementServiceProxy
import app.measurement.SessionComponent
import app.navigation.destinations.PageDestination
import app.navigation.request.NavigationRequest
import app.selection.FilterSelection
import app.tasks.TaskImpl
import com.google.android.gms.internal.measurement.EventListenerTransport
import com.google.android.gms.internal.measurement.MeasurementSdkClient
import com.google.android.gms.internal.measurement.SdkTask
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.common.UncaughtExceptionCallable
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.messaging.ViewPagerAccessibilityProvider
import io.branch.referral.util.LinkProperties
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Multi-purpose holder: [kind] selects the behaviour and [target] is the object it works on.
 */
class ActionHandler(
    val kind: Int,
    var target: Any?,
) : SingleObserver<Any>, FragmentComponent, CrashEventLogger {

    /** Leaves [target] unset. */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 13 pairs with formatDateRange, which casts target back to DateFormatter.
     */
    constructor(aegDateTimeFormatter: DateFormatter) : this(13, aegDateTimeFormatter)

    /**
     * The target follows kind: 14 gets a state flow starting at UnInitialized for currentState and
     * tryUpdate; 20 gets a nested handler of kind 21, which in turn holds a TaskImpl; any other
     * kind gets an empty MutableLiveData, as selectOption expects.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            14 -> MutableStateFlow<State<*>>(UnInitialized)
            20 -> ActionHandler(21)
            21 -> TaskImpl<Any?>()
            else -> MutableLiveData<Any?>()
        },
    )

    /**
     * Kind 24 always wraps the flag in an AtomicBoolean.
     */
    constructor(flag: Boolean) : this(24, AtomicBoolean(flag))

    /**
     * The page index comes from the ViewPager2 passed in, but the move is made on the provider's
     * pager; true is returned even when user input is disabled and nothing moves.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val viewPager = (target as ViewPagerAccessibilityProvider).viewPager
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(item, true)
        }
        return true
    }

    /**
     * Each crash bundle is forwarded as an "_ae" event with origin "clx".
     */
    override fun logAppException(bundle: Bundle) {
        (target as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Both ends are always formatted; with showEndDate the result is "start - end", without it
     * only the start text, and a hidden display gives an empty string.
     */
    fun formatDateRange(start: Long, end: Long, display: DateRangeDisplay): String {
        val text: String
        if (!display.hidden) {
            val style = DateStyle.DEFAULT
            val formatter = target as DateFormatter
            var startText = formatter.format(style, start, null)
            val endText = formatter.format(style, end, null)
            if (display.showEndDate) {
                startText = "$startText - $endText"
            }
            text = startText
        } else {
            text = ""
        }
        return text
    }

    fun currentState(): State<*> = (target as MutableStateFlow<*>).value as State<*>

    /** Maps the numeric segments of the Branch deep link path to navigation requests. */
    suspend fun resolveDeepLink(intent: Intent): List<NavigationRequest> {
        // Removing the extra after reading it means a second call on the same intent returns an
        // empty list.
        val linkProperties = IntentCompat.getParcelableExtra(
            intent,
            "BRANCH_LINK_PROPERTIES",
            LinkProperties::class.java,
        )
        intent.removeExtra("BRANCH_LINK_PROPERTIES")
        if (linkProperties == null) {
            return emptyList()
        }
        val controlParams = linkProperties.controlParams ?: return emptyList()
        val path = controlParams["\$deeplink_path"] ?: return emptyList()
        // Non-numeric segments are dropped, so a path "12/abc/7" yields ids [12, 7]; a path with
        // no numeric segment returns an empty list, and each id the resolver cannot map falls back
        // to a PageDestination.
        val ids = path.split("/")
            .mapNotNull { it.toIntOrNull() }
            .takeIf { it.isNotEmpty() }
            ?: return emptyList()
        return ids.map { id ->
            (target as DestinationResolver).resolve(id, linkProperties) ?: PageDestination(id)
        }
    }

    /**
     * True only when target is null, as after the constructor that leaves target unset.
     */
    fun isReleased(): Boolean = (target as ResourceHandle?) == null

    @Suppress("UNCHECKED_CAST")
    fun selectOption(selectedKey: String?, groups: List<FilterGroup>) {
        // An explicit key wins first: groups and their keyed options are scanned in order and the
        // first option whose key matches is set; a null or blank key skips the scan. Otherwise a
        // default is chosen only if nothing is selected yet, so an earlier choice survives later
        // calls.
        val liveData = target as MutableLiveData<FilterOption>
        if (selectedKey != null && !selectedKey.isBlank()) {
            for (group in groups) {
                val keyedOptions = group.options.filterIsInstance<KeyedFilterOption>()
                for (option in keyedOptions) {
                    if (option.key == selectedKey) {
                        liveData.value = option
                        return
                    }
                }
            }
        }
        if (liveData.value == null) {
            // The default group is the first one holding a preselected option, else the first
            // group; the option is that preselected one, else the group's first option. An empty
            // group list, or a chosen group with no options, leaves the value unchanged.
            val group = groups.firstOrNull { FilterSelection.findPreselected(it.options) != null }
                ?: groups.firstOrNull()
            val option = group?.options?.let { FilterSelection.findPreselected(it) }
                ?: group?.options?.firstOrNull()
            if (option != null) {
                liveData.value = option
            }
        }
    }

    fun handleUncaughtException(
        settingsProvider: SettingsProvider,
        thread: Thread,
        throwable: Throwable,
    ) {
        val controller = target as CrashlyticsController
        // Locking on the controller makes concurrent uncaught exceptions run one at a time.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestampMillis = System.currentTimeMillis()
            val worker = controller.crashlyticsWorkers.common
            val callable = UncaughtExceptionCallable(controller, timestampMillis, throwable, thread, settingsProvider)
            // Appending under tailLock chains the crash callable after all work already queued on
            // the common worker, so it sees the state that earlier tasks leave.
            val task = synchronized(worker.tailLock) {
                worker.tail = worker.tail.continueWithTask(worker.executor, CallableContinuation(24, callable))
                worker.tail
            }
            try {
                // This blocks the crashing thread, even the main thread, until the report task
                // ends; a timeout and any other failure are only logged, never rethrown.
                Utils.awaitEvenIfOnMainThread(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun registerEventListener(listener: MeasurementEventListener) {
        val client = target as MeasurementSdkClient
        val transport: EventListenerTransport
        // Listeners are deduplicated by equality under the list lock, so a repeat registration
        // only warns and returns; the new transport is stored with its listener before any
        // registration attempt.
        synchronized(client.eventListeners) {
            for (i in 0 until client.eventListeners.size) {
                if (listener == (client.eventListeners[i] as Pair<*, *>).first) {
                    Log.w(client.tag, "OnEventListener already registered.")
                    return
                }
            }
            transport = EventListenerTransport(listener)
            client.eventListeners.add(Pair(listener, transport))
        }
        if (client.measurementApi != null) {
            // Registration is tried on the calling thread first; only the listed exception types
            // fall back to an SdkTask with code 3, and any other exception propagates. Without a
            // measurement API the task path is taken directly.
            try {
                client.measurementApi.registerOnMeasurementEventListener(transport)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException,
                    is BadParcelableException,
                    is IllegalArgumentException,
                    is IllegalStateException,
                    is NetworkOnMainThreadException,
                    is NullPointerException,
                    is SecurityException,
                    is UnsupportedOperationException,
                    -> Log.w(
                        client.tag,
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread.",
                    )
                    else -> throw e
                }
            }
        }
        client.runTask(SdkTask(client, transport, 3))
    }

    /** Replaces the cached state unless it is final or holds a newer version. */
    @Suppress("UNCHECKED_CAST")
    fun tryUpdate(newState: State<*>) {
        // This compare-and-set loop retries when the flow changes between the read and the write.
        // ReadException and UnInitialized are always replaced, Data only by a strictly newer
        // version (current 3, new 3 keeps current), and Final never.
        var current: State<*>
        var updated: State<*>
        do {
            val flow = target as MutableStateFlow<State<*>>
            current = flow.value
            updated = when (current) {
                is ReadException<*>, UnInitialized -> newState
                is Data<*> -> if (newState.version > current.version) newState else current
                is Final<*> -> current
            }
        } while (!flow.compareAndSet(current, updated))
    }

    /**
     * Runs only when the session has timed out at the current time: the new-session flag is set,
     * and a session starts now only if the process is in the foreground; otherwise the flag is
     * left for updateSession.
     */
    fun checkForegroundSession() {
        val component = target as SessionComponent
        component.checkOnWorkerThread()
        val preferences = component.preferences()
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            component.preferences().startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                component.log().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * A timeout sets the flag and resets session state; the active time is recorded on every call,
     * and a session starts whenever the flag is set, including a flag left by an earlier call.
     */
    fun updateSession(timestamp: Long) {
        val component = target as SessionComponent
        component.checkOnWorkerThread()
        component.checkInitialized()
        if (component.preferences().isSessionTimedOut(timestamp)) {
            component.preferences().startNewSession.set(true)
            component.service.sessionState().reset()
        }
        component.preferences().lastActiveTime.set(timestamp)
        if (component.preferences().startNewSession.get()) {
            startSession(timestamp)
        }
    }

    fun logEvent(appId: String?, name: String?, params: Bundle?) {
        // Kind 8 accepts only an empty appId, throws otherwise, and logs the params as an "_err"
        // event; other kinds drop events without an appId, logging an error if the service exists,
        // and post the rest to the worker as a LogEventTask.
        when (kind) {
            8 -> {
                val empty = TextUtils.isEmpty(appId)
                val logger = target as EventLogger
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                logger.logEventWithFlags("auto", "_err", params, true, true, System.currentTimeMillis())
            }
            else -> {
                val empty = TextUtils.isEmpty(appId)
                val proxy = target as MeasurementServiceProxy
                if (empty) {
                    val service = proxy.service
                    if (service != null) {
                        val log = service.log
                        MeasurementService.ensureInitialized(log)
                        log.error.logWithValue(name, "AppId not known when logging event")
                    }
                } else {
                    proxy.worker().post(LogEventTask(this, appId, name, params, 8))
                }
            }
        }
    }

    /**
     * These adapt a single observer to a completable one: the success value is discarded and only
     * completion is forwarded.
     */
    override fun onError(e: Throwable) {
        (target as CompletableObserver).onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        (target as CompletableObserver).onSubscribe(d)
    }

    override fun onSuccess(t: Any) {
        (target as CompletableObserver).onComplete()
    }

    /**
     * A disabled service returns before anything changes, leaving the new-session flag set for a
     * later attempt.
     */
    fun startSession(timestamp: Long) {
        val component = target as SessionComponent
        component.checkOnWorkerThread()
        val service = component.service
        if (!service.isEnabled()) {
            return
        }
        component.preferences().lastActiveTime.set(timestamp)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        component.log().verbose.logWithValue(elapsedRealtime, "Session started, time")
        // The session id is the timestamp in whole seconds, so 5_500 ms gives id 5; it is set as
        // the "_sid" user property, stored, and sent with the "_s" event, and the flag is cleared.
        val sessionId = timestamp / 1000L
        component.eventLogger().setUserProperty(timestamp, sessionId, "auto", "_sid")
        component.preferences().sessionId.set(sessionId)
        component.preferences().startNewSession.set(false)
        val params = Bundle()
        params.putLong("_sid", sessionId)
        component.eventLogger().logEvent(timestamp, params, "auto", "_s")
        val featureRollouts = component.preferences().featureRollouts.get()
        // The "_ssr" event is logged only when stored feature rollouts are non-empty.
        if (!TextUtils.isEmpty(featureRollouts)) {
            val rolloutParams = Bundle()
            rolloutParams.putString("_ffr", featureRollouts)
            component.eventLogger().logEvent(timestamp, rolloutParams, "auto", "_ssr")
        }
    }

    companion object {
        /**
         * Kind 0 wraps collection info that is always non-hierarchical.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ActionHandler =
            ActionHandler(
                0,
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
            )

        /** Parses a single-character consent code; anything else is uninitialized. */
        @JvmStatic
        fun fromConsentCode(value: String?): ActionHandler {
            // A single character is parsed as a consent code; null, empty or longer values give
            // UNINITIALIZED, and the result is held under kind 6.
            val status = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                ConsentStatusParser.fromCode(value[0])
            } else {
                ConsentStatus.UNINITIALIZED
            }
            return ActionHandler(6, status)
        }
    }
}
