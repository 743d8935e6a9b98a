package app.schedule

import app.analytics.AnalyticsManager
import items.ItemFieldReader
import images.ImageLoader
import hilt.ComponentContextWrapper
import hilt.ComponentManager
import injection.ComponentHolder
import schedulelist.ScheduleListComponent
import schedulelist.ScheduleTile
import app.settings2.FallbackLinkEventsByNames
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.di2.FragmentComponentImpl
import app.dispatch.ActionHandler
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.NavigationRequest
import app.schedule2.MyScheduleGridComponent
import app.schedule2.MyScheduleListComponent
import fonts.FontsProvider
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.list.ScheduleListFragment
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import com.synotec.source.feature.schedule.my.MyScheduleListFragment
import com.google.firebase.analytics.FirebaseAnalytics
import ui.colors.AegColorPalette
import app.dispatch3.PaletteViewPainter
import clock.DefaultClock
import schedule.ScheduleDataSources
import schedule.ScheduleResumeCoroutine
import screen.orientation.OrientationService
import attach.FragmentAttachUtil
import checks.PreconditionChecks
import kotlinx.coroutines.launch

/**
 * Hilt-wired base fragment class covering 4 paths in the schedule feature.
 *
 * Covers:
 * 1. com.synotec.source.feature.schedule.grid.ScheduleGridFragment
 * 2. com.synotec.source.feature.schedule.list.ScheduleListFragment
 * 3. com.synotec.source.feature.schedule.my.MyScheduleGridFragment
 * 4. com.synotec.source.feature.schedule.my.MyScheduleListFragment
 */
abstract class HiltScheduleFragment(
    layoutId: Int,
) : Fragment(layoutId), ComponentHolder {

    // ── Injected dependencies ─────────────────────────────────────────────────
    lateinit var stringProvider: ActionHandler
    lateinit var analyticsManager: AnalyticsManager
    lateinit var aegColorPalette: AegColorPalette
    lateinit var preferences: FontsProvider
    lateinit var userSession: PaletteViewPainter
    lateinit var clock: DefaultClock
    lateinit var navigator: RequestDispatcher

    // ── State ─────────────────────────────────────────────────────────────────
    var isEventOpened = false

    /**
     * Holds the flag between onPause and onSaveInstanceState, which copies every entry into the
     * outgoing bundle; it is written in onPause, so a change after the last pause is not saved.
     */
    private val savedState = Bundle()
    private val KEY_STATE_IS_EVENT_OPENED = "STATE_IS_EVENT_OPENED"

    // ── Hilt component wiring ─────────────────────────────────────────────────
    private var componentContext: ComponentContextWrapper? = null
    private var usesHiltContext = false
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            usesHiltContext = FragmentAttachUtil.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked creation: the volatile field plus the lock make sure that only one
     * ComponentManager is built, even when threads race on the first call; later calls skip the
     * lock.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Injects fragment fields based on its type.
     * Kotlin smart-casts to the correct type within each when-branch.
     */
    private fun injectFragment() {
        // Both onAttach overloads call this, so the flag limits field assignment to the first
        // attach of this instance.
        if (!injected) {
            injected = true
            // A subclass outside these four branches gets no assignments, and its lateinit fields
            // throw on first read.
            when (this) {
                is ScheduleGridFragment -> {
                    val component = generatedComponent() as ScheduleGridComponent
                    val impl = component as FragmentComponentImpl
                    stringProvider = impl.actionHandler()
                    val sl = impl.serviceLocator
                    val ac = impl.activityComponent
                    preferences = sl.httpLazy.get() as FontsProvider
                    userSession = ac.paletteViewPainter()
                    aegColorPalette = sl.adsProviderLazy.get() as AegColorPalette
                    analyticsManager = ac.analyticsManager()
                    clock = DefaultClock(23)
                    navigator = sl.eventsLazy.get() as RequestDispatcher
                    orientationService = sl.featureFlagLazy.get() as OrientationService
                }
                is ScheduleListFragment -> {
                    val component = generatedComponent() as ScheduleListComponent
                    val impl = component as FragmentComponentImpl
                    stringProvider = impl.actionHandler()
                    val sl = impl.serviceLocator
                    val ac = impl.activityComponent
                    preferences = sl.httpLazy.get() as FontsProvider
                    userSession = ac.paletteViewPainter()
                    aegColorPalette = sl.adsProviderLazy.get() as AegColorPalette
                    analyticsManager = ac.analyticsManager()
                    clock = DefaultClock(23)
                    navigator = sl.eventsLazy.get() as RequestDispatcher
                    listController = sl.appStateLazy.get() as ScheduleDataSources
                    // Fetched but not kept
                    sl.domainSettingsLazy.get()
                    topBarsScrollManager = sl.permissionLazy.get() as ImageLoader
                    orientationService = sl.featureFlagLazy.get() as OrientationService
                }
                is MyScheduleGridFragment -> {
                    val component = generatedComponent() as MyScheduleGridComponent
                    val impl = component as FragmentComponentImpl
                    stringProvider = impl.actionHandler()
                    val sl = impl.serviceLocator
                    val ac = impl.activityComponent
                    preferences = sl.httpLazy.get() as FontsProvider
                    userSession = ac.paletteViewPainter()
                    aegColorPalette = sl.adsProviderLazy.get() as AegColorPalette
                    analyticsManager = ac.analyticsManager()
                    clock = DefaultClock(23)
                    navigator = sl.eventsLazy.get() as RequestDispatcher
                    orientationService = sl.featureFlagLazy.get() as OrientationService
                }
                is MyScheduleListFragment -> {
                    val component = generatedComponent() as MyScheduleListComponent
                    val impl = component as FragmentComponentImpl
                    stringProvider = impl.actionHandler()
                    val sl = impl.serviceLocator
                    val ac = impl.activityComponent
                    preferences = sl.httpLazy.get() as FontsProvider
                    userSession = ac.paletteViewPainter()
                    aegColorPalette = sl.adsProviderLazy.get() as AegColorPalette
                    analyticsManager = ac.analyticsManager()
                    clock = DefaultClock(23)
                    navigator = sl.eventsLazy.get() as RequestDispatcher
                    listController = sl.appStateLazy.get() as ScheduleDataSources
                    // Only this branch calls warmUp, and it does so after listController is
                    // assigned and before the remaining lookups.
                    sl.warmUp()
                    // Fetched but not kept
                    sl.domainSettingsLazy.get()
                    topBarsScrollManager = sl.permissionLazy.get() as ImageLoader
                    orientationService = sl.featureFlagLazy.get() as OrientationService
                }
            }
        }
    }

    /**
     * Returns null while detached, unless the attach util reported the fix disabled; then the
     * wrapper is built over a possibly null base context.
     */
    final override fun getContext(): ComponentContextWrapper? =
        if (super.getContext() == null && !usesHiltContext) null
        else { ensureComponentContext(); componentContext }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        android.support.v4.media.session.a_2.s(this, super.getDefaultViewModelProviderFactory())

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectFragment()
    }

    @Suppress("DEPRECATION")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val ctx = componentContext
        // A second attach must resolve to the same activity as the existing wrapper; otherwise
        // checkState fails with the retained-fragment message.
        PreconditionChecks.checkState(ctx == null || ComponentManager.findActivity(ctx) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        injectFragment()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key check keeps the default of false when the bundle lacks the flag, rather than
        // relying on what getBoolean returns for a missing key.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_STATE_IS_EVENT_OPENED)) {
            isEventOpened = savedInstanceState.getBoolean(KEY_STATE_IS_EVENT_OPENED)
        }
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment receive a wrapper context tied to this fragment instead
        // of the plain inflater context.
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    final override fun onPause() {
        super.onPause()
        savedState.putBoolean(KEY_STATE_IS_EVENT_OPENED, isEventOpened)
    }

    override fun onResume() {
        super.onResume()
        // A new coroutine starts on every resume in the lifecycle scope and is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(
            block = ScheduleResumeCoroutine(this, null)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(savedState)
    }

    // ── Shared abstract API ───────────────────────────────────────────────────

    abstract fun getOnTileClick(): (ScheduleTile) -> Unit
    abstract fun getItem(): Item

    // ── Shared methods ────────────────────────────────────────────────────────

    fun navigateToModal(tile: ScheduleTile) {
        // Modal targets the parent id when the tile has one, else the tile's own id.
        navigator.enqueue(
            NavigationRequest(
                tile.parentId ?: tile.id,
                NavigationType.Modal,
                tile.isExternal,
                ItemFieldReader.hasField(getItem(), FallbackLinkEventsByNames.KEY),
                null
            )
        )
        // Set after enqueueing; onPause persists it for state restore.
        isEventOpened = true
    }

    fun trackScheduleToggle(tile: ScheduleTile, gridType: String) {
        // This copy carries the toggled state, and the analytics params and the click callback
        // both receive it rather than the original tile.
        val newTile = ScheduleTile(
            tile.id, tile.date, tile.title, tile.subtitle, tile.parentId,
            tile.startTime, tile.endTime, tile.location, tile.color, tile.isExternal,
            tile.isFeatured, !tile.isAdded, tile.category
        )
        val analytics = analyticsManager
        val fa = analytics.firebaseAnalytics as FirebaseAnalytics
        // Any gridType other than "Schedule" or "MySchedule" logs nothing but still calls the tile
        // callback.
        if (gridType == "Schedule") {
            // The branch tests the original tile, so an added tile logs a removal while its params
            // already show isAdded false.
            if (tile.isAdded) {
                val b = analytics.buildEventBundle(newTile)
                // Name values are truncated to 40 characters; Category and Action are truncated to
                // 100.
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Remove from Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "RemoveFromSchedule"))
                fa.logEvent("Schedule_Remove", b)
            } else {
                val b = analytics.buildEventBundle(newTile)
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Add to Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "AddToSchedule"))
                fa.logEvent("Schedule_Add", b)
            }
        } else if (gridType == "MySchedule") {
            if (tile.isAdded) {
                val b = analytics.buildEventBundle(newTile)
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Remove from My Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "Schedule_AutoRemove"))
                fa.logEvent("Schedule_RemovefromMySchedule", b)
            } else {
                val b = analytics.buildEventBundle(newTile)
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Add to My Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "Schedule_AutoAddtoMySchedule"))
                fa.logEvent("Schedule_AddtoMySchedule", b)
            }
        }
        // The callback runs after logging and receives the toggled copy.
        getOnTileClick().invoke(newTile)
    }
}
