/*
 * Supplies the shared Hilt wiring and tile behaviour for four schedule fragment subclasses. On
 * attach it wraps the host context in a component context. It then injects fields once, choosing a
 * branch by concrete subclass and pulling each dependency from the singleton and activity
 * components behind the generated fragment component. The open-event flag is restored in onCreate,
 * copied to a private bundle in onPause and merged into the outgoing state in onSaveInstanceState.
 * A tile tap either enqueues a modal navigation request, which sets that flag, or logs an add or
 * remove analytics event and hands a copy of the tile, with its added state flipped, to the
 * subclass's onTileClick.
 */
package app.schedule

import app.analytics.AnalyticsManager
import items.ItemFieldReader
import topbars.TopBarsScrollManager as ImageLoader
import android.content.ContextWrapper as ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import schedulelist.ScheduleListComponent
import schedulelist.asScheduledEvent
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
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.EventNavigationRequest as NavigationRequest
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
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
import app.datetime.format.DateFormatter
import schedule.ScheduleDataSources
import schedule.scheduleResumeCoroutine
import screen.orientation.OrientationService
import dagger.hilt.android.flags.FragmentGetContextFix as FragmentAttachUtil
import dagger.hilt.internal.Preconditions as PreconditionChecks
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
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
) : Fragment(layoutId), GeneratedComponentManager<Any> {

    // ── Injected dependencies ─────────────────────────────────────────────────
    lateinit var scheduleTileFormatter: DateFormatter
    /**
     * Like the other injected fields, this is assigned only inside injectFragment, so reading it
     * before onAttach has run throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsManager
    lateinit var colorPalette: AegColorPalette
    lateinit var fontsProvider: FontsProvider
    lateinit var paletteViewPainter: PaletteViewPainter
    /**
     * navigateToModal uses this to enqueue the modal request.
     */
    lateinit var navigator: RequestDispatcher

    // ── State ─────────────────────────────────────────────────────────────────
    var isEventOpened = false

    /**
     * Holds the flag snapshot taken in onPause until onSaveInstanceState copies it out. It starts
     * empty, so state saved without a prior pause writes nothing under the key.
     */
    private val savedState = Bundle()
    /**
     * The same key is written by onPause and read back by onCreate, so the two must stay in step.
     */
    private val KEY_STATE_IS_EVENT_OPENED = "STATE_IS_EVENT_OPENED"

    // ── Hilt component wiring ─────────────────────────────────────────────────
    private var componentContext: ComponentContextWrapper? = null
    /**
     * Set by the Hilt flag check when the wrapper is first made. When it is true, getContext keeps
     * returning the wrapper even after the fragment's own context is null.
     */
    private var usesHiltContext = false
    /**
     * Volatile makes the unsynchronized first null check in generatedComponent see a fully
     * assigned manager written by another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * Private monitor for the double-checked creation of componentManager.
     */
    private val lock = Any()
    /**
     * Both onAttach overloads call injectFragment and can both run for one attach. This flag makes
     * every attach after the first skip the lookups.
     */
    private var injected = false

    /**
     * Builds the wrapper only once, from the fragment's raw super context. Later calls keep the
     * first wrapper even if the host changes, which is why onAttach(Activity) checks that the
     * activity still matches.
     */
    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this)
            usesHiltContext = FragmentAttachUtil.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Lazily creates one component manager with double-checked locking, so every caller shares the
     * same manager and therefore the same component.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // This is non-null here because the block above assigns it and nothing in the class resets
        // it.
        return componentManager!!.generatedComponent()
    }

    /**
     * Injects fragment fields based on its type.
     * Kotlin smart-casts to the correct type within each when-branch.
     */
    private fun injectFragment() {
        // The flag is set before any lookup, so if a lookup or cast throws, a later attach will
        // not retry the injection.
        if (!injected) {
            injected = true
            // A subclass matching none of the four types gets no fields assigned, and its first
            // read of a lateinit field will throw.
            when (this) {
                is ScheduleGridFragment -> {
                    // The component is cast first to the branch's component type and then to
                    // FragmentComponentImpl. Either cast throws ClassCastException if the
                    // generated component is not that implementation.
                    val component = generatedComponent() as ScheduleGridComponent
                    val impl = component as FragmentComponentImpl
                    // This reads from the same singleton component that the next line binds to sl.
                    scheduleTileFormatter = impl.singletonComponent.dateFormatter.get() as DateFormatter
                    val sl = impl.singletonComponent
                    val ac = impl.activityComponent
                    fontsProvider = sl.fontsProvider.get() as FontsProvider
                    paletteViewPainter = ac.createPalettePainter()
                    colorPalette = sl.colorPalette.get() as AegColorPalette
                    analyticsManager = ac.analyticsLazy.get() as AnalyticsManager
                    navigator = sl.navigator.get() as RequestDispatcher
                    orientationService = sl.orientationService
                }
                is ScheduleListFragment -> {
                    // Unlike the grid branches, the list branch also stores the schedule data
                    // sources and the top-bars scroll manager.
                    val component = generatedComponent() as ScheduleListComponent
                    val impl = component as FragmentComponentImpl
                    scheduleTileFormatter = impl.singletonComponent.dateFormatter.get() as DateFormatter
                    val sl = impl.singletonComponent
                    val ac = impl.activityComponent
                    fontsProvider = sl.fontsProvider.get() as FontsProvider
                    paletteViewPainter = ac.createPalettePainter()
                    colorPalette = sl.colorPalette.get() as AegColorPalette
                    analyticsManager = ac.analyticsLazy.get() as AnalyticsManager
                    navigator = sl.navigator.get() as RequestDispatcher
                    scheduleDataSources = sl.scheduleDataSources.get() as ScheduleDataSources
                    // Fetched but not kept
                    sl.domainManager.get()
                    topBarsScrollManager = sl.topBarsScrollManager.get() as ImageLoader
                    orientationService = sl.orientationService
                }
                is MyScheduleGridFragment -> {
                    // Assigns the same set of fields as the ScheduleGridFragment branch.
                    val component = generatedComponent() as MyScheduleGridComponent
                    val impl = component as FragmentComponentImpl
                    scheduleTileFormatter = impl.singletonComponent.dateFormatter.get() as DateFormatter
                    val sl = impl.singletonComponent
                    val ac = impl.activityComponent
                    fontsProvider = sl.fontsProvider.get() as FontsProvider
                    paletteViewPainter = ac.createPalettePainter()
                    colorPalette = sl.colorPalette.get() as AegColorPalette
                    analyticsManager = ac.analyticsLazy.get() as AnalyticsManager
                    navigator = sl.navigator.get() as RequestDispatcher
                    orientationService = sl.orientationService
                }
                is MyScheduleListFragment -> {
                    // Mirrors the ScheduleListFragment branch, but stores the data sources into
                    // dataSources.
                    val component = generatedComponent() as MyScheduleListComponent
                    val impl = component as FragmentComponentImpl
                    scheduleTileFormatter = impl.singletonComponent.dateFormatter.get() as DateFormatter
                    val sl = impl.singletonComponent
                    val ac = impl.activityComponent
                    fontsProvider = sl.fontsProvider.get() as FontsProvider
                    paletteViewPainter = ac.createPalettePainter()
                    colorPalette = sl.colorPalette.get() as AegColorPalette
                    analyticsManager = ac.analyticsLazy.get() as AnalyticsManager
                    navigator = sl.navigator.get() as RequestDispatcher
                    dataSources = sl.scheduleDataSources.get() as ScheduleDataSources
                    // Only this branch calls ensureInitialized, and it does so after dataSources is
                    // assigned and before the remaining lookups.
                    sl.ensureInitialized()
                    // Fetched but not kept
                    sl.domainManager.get()
                    topBarsScrollManager = sl.topBarsScrollManager.get() as ImageLoader
                    orientationService = sl.orientationService
                }
            }
        }
    }

    /**
     * Returns null while the fragment is detached, unless usesHiltContext is set. Otherwise it
     * returns the component wrapper, creating it on first call, so callers get the Hilt-aware
     * context instead of the raw host context.
     */
    final override fun getContext(): android.content.Context? =
        if (super.getContext() == null && !usesHiltContext) null
        else { ensureComponentContext(); componentContext }

    /**
     * Delegates to Hilt's default factories, passing Fragment's own default factory as the
     * fallback.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * super runs first so that super.getContext() is available to build the wrapper, and the
     * wrapper exists before injection starts.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectFragment()
    }

    @Suppress("DEPRECATION")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val ctx = componentContext
        // Attaching again to a different activity fails here, because the cached wrapper was built
        // for the first one.
        PreconditionChecks.checkState(ctx == null || ComponentManager.findActivity(ctx) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        injectFragment()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag only when the key is present, so a first creation keeps the false
        // default.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_STATE_IS_EVENT_OPENED)) {
            isEventOpened = savedInstanceState.getBoolean(KEY_STATE_IS_EVENT_OPENED)
        }
    }

    /**
     * The inflater is cloned with a component wrapper, so views this fragment inflates get a
     * Hilt-aware context.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    final override fun onPause() {
        super.onPause()
        // This is a snapshot taken at pause. A change to isEventOpened after the last pause
        // reaches the saved state only at the next pause. For example, navigateToModal sets the
        // flag to true, onPause records true, onSaveInstanceState writes true, and onCreate
        // restores true after recreation.
        savedState.putBoolean(KEY_STATE_IS_EVENT_OPENED, isEventOpened)
    }

    override fun onResume() {
        super.onResume()
        // Each resume launches a new scheduleResumeCoroutine in lifecycleScope, and that scope
        // cancels it when the lifecycle is destroyed.
        lifecycleScope.launch(
            block = { scheduleResumeCoroutine(this@HiltScheduleFragment) }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The snapshot is merged after super, so the key sits alongside the fragment's own saved
        // state.
        outState.putAll(savedState)
    }

    // ── Shared abstract API ───────────────────────────────────────────────────

    abstract val onTileClick: (ScheduleTile) -> Unit
    /**
     * navigateToModal reads a flag from this item when it builds the request.
     */
    abstract val item: Item

    // ── Shared methods ────────────────────────────────────────────────────────

    fun navigateToModal(tile: ScheduleTile) {
        // The target id is parentId when one is set, so a child tile opens its parent. External
        // tiles get the NONE button type and all others get EVENTS.
        navigator.enqueue(
            NavigationRequest(
                tile.parentId ?: tile.id,
                NavigationType.Modal,
                if (tile.isExternal) FavoriteHtmlButtonType.NONE else FavoriteHtmlButtonType.EVENTS,
                ItemFieldReader.readFlag(item, FallbackLinkEventsByNames),
                null
            )
        )
        // The flag is set after the request is enqueued, whatever the navigator does with it.
        isEventOpened = true
    }

    fun trackScheduleToggle(tile: ScheduleTile, gridType: String) {
        // Copies every field but inverts isAdded. For example, a tile with isAdded true becomes a
        // copy with isAdded false, and on the Schedule grid that logs Schedule_Remove. The event
        // bundle is built from this copy, so it carries the state after the toggle.
        val newTile = ScheduleTile(
            tile.id, tile.date, tile.title, tile.subtitle, tile.parentId,
            tile.startTime, tile.endTime, tile.location, tile.color, tile.isExternal,
            tile.isFeatured, !tile.isAdded, tile.category
        )
        val analytics = analyticsManager
        // The cast throws if the manager's analytics object is not a FirebaseAnalytics instance.
        val fa = analytics.firebaseAnalytics as FirebaseAnalytics
        // Only "Schedule" and "MySchedule" log an event. Any other gridType logs nothing, but the
        // flipped tile is still passed on.
        if (gridType == "Schedule") {
            if (tile.isAdded) {
                val b = analytics.buildEventBundle(newTile.asScheduledEvent())
                // Name labels pass 40 and Category and Action labels pass 100 as the first
                // argument to sanitizeLabel.
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Remove from Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "RemoveFromSchedule"))
                fa.logEvent("Schedule_Remove", b)
            } else {
                val b = analytics.buildEventBundle(newTile.asScheduledEvent())
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Add to Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "AddToSchedule"))
                fa.logEvent("Schedule_Add", b)
            }
        } else if (gridType == "MySchedule") {
            if (tile.isAdded) {
                val b = analytics.buildEventBundle(newTile.asScheduledEvent())
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Remove from My Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "Schedule_AutoRemove"))
                fa.logEvent("Schedule_RemovefromMySchedule", b)
            } else {
                val b = analytics.buildEventBundle(newTile.asScheduledEvent())
                b.putString("Name", AnalyticsManager.sanitizeLabel(40, "Schedule - Add to My Schedule"))
                b.putString("Category", AnalyticsManager.sanitizeLabel(100, "Schedule"))
                b.putString("Action", AnalyticsManager.sanitizeLabel(100, "Schedule_AutoAddtoMySchedule"))
                fa.logEvent("Schedule_AddtoMySchedule", b)
            }
        }
        // Runs after logging and receives the flipped copy, not the original tile.
        onTileClick.invoke(newTile)
    }
}
