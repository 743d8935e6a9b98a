/*
 * Keeps one object whose fields mean different things depending on which constructor built it,
 * recorded in classId. Each method casts the fields to the types of one role, so calling a method
 * on an instance from another constructor throws ClassCastException. Role 0 wires a local database
 * to a sync pipeline. Role 1 turns sorted event entries into week and day section groups:
 * buildGroups buckets entries by day key and week, then hands off to buildSections, a flat group
 * or weekly groups, and formatDate and groupByDay do the day-level work. Role 2 keeps a modifier
 * node chain: diffNodes edits it to match a new element list, and rebuildChain relinks its
 * coordinators. Role 5 holds remembered and forgotten instances, with deferred entries that are
 * sorted by priority before dispatch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.events3

import adapters.QueryWrapper
import android.app.Application
import android.content.Context
import android.os.Trace
import androidx.collection.B_2
import androidx.collection.C_2
import androidx.collection.MutableIntList
import androidx.work.impl.WorkDatabase
import builders.ItemSectionBuilder
import checks.Preconditions
import app.core.VariantHolder
import com.synotec.presents.R
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item
import com.google.android.gms.internal.measurement.Z1_2
import comparators.SortComparator
import config.BooleanSetting
import config.IntSetting
import content.ContentType
import app.data.AppDatabase
import database.DatabaseQueries
import app.data.DatabaseSchema2
import app.datetime.format.DateFormatter
import datetime.DateTimePattern
import datetime.DayKeyPattern
import datetime.DayNamePattern
import datetime.ShortDatePattern
import datetime.TimeProvider
import app.data.sync.DatabaseUtils
import decorators.ListDecorator
import app.events2.AnalyticsManager
import engines.ClientEngines
import executors.TaskRunner
import foreground.ForegroundHandler
import formatting.SectionSettings
import grouping.DayEvents
import grouping.DisplayMode
import grouping.DisplayModes
import grouping.EventComparator
import grouping.ItemDisplayMode
import grouping.WeekGrouping
import app.sync.headers.ContentSyncApiHeaders
import loader.CachedDbLoader
import logging.ErrorReporter as DebugLog
import model.ExtraInfo
import modifier.ModifierElement
import modifier.ModifierNode
import nodes.BaseCoordinator
import nodes.Coordinator
import nodes.IntStack
import nodes.LayoutNodeWrapper
import nodes.LegacyNode
import nodes.ModifierCoordinator
import nodes.NodeChains
import nodes.NodeDiffer
import nodes.NodeElement
import nodes.NodeKinds
import nodes.NodeUtils
import nodes.TailNode
import parsers.ResponseParser
import parsing.Parsing
import app.data2.EventSource
import providers.HeadersConfigurer
import providers.ItemsProvider
import providers.SyncRepository
import app.data2.UrlRewriter
import registry.Registry
import runtime.RememberedObserver
import runtime.ReusableNode
import sections.DaySection
import sections.EventEntry
import sections.HighlightSection
import sections.ItemSection
import sections.SectionGroup
import sections.SectionItem
import settings.SettingsReader
import app.data.QueryDatabase
import store.ChangeTracker
import store.DataSourceFactory
import store.DatabaseBundle
import store.WorkSpecification
import sync.SyncController
import timeformat.TimeOnlyPattern
import vectors.ObjectVector
import workconfig.WorkConfig
import java.io.Serializable
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shared holder whose fields take a different meaning depending on [classId],
 * which is set by the constructor that was used.
 */
class EventRepository {
    /**
     * Set once per constructor: 0 database and sync wiring, 1 event sections, 2 node chain, 3 work
     * setup, 4 plain strings, 5 observer lists. Only toString reads it, and it prints the chain
     * only for 2.
     */
    @JvmField val classId: Int
    /**
     * Role 0 holds the AnalyticsManager, role 1 the UrlRewriter used for settings and visibility,
     * role 2 the LayoutNodeWrapper, role 3 the WorkConfig, role 4 a string, and role 5 the B_2
     * collection of RememberedObserver instances that releaseAbandoned drains and
     * dispatchForgotten prunes.
     */
    @JvmField val source: Any?
    @JvmField val database: Any?
    @JvmField var items: Any?
    @JvmField val formatter: Any?
    @JvmField var sections: Any? = null
    /**
     * In role 5 this is the list of deferred instances; context and calendar hold the end value
     * and priority for each one at the same index, and all three must be changed together. Role 1
     * stores its SectionSettings here.
     */
    @JvmField var pending: Any? = null
    /**
     * In role 1 this is the Context used for string resources; in role 5 it is the list of end
     * values that runs parallel to pending.
     */
    @JvmField var context: Any? = null
    /**
     * Role 1 keeps the shared Calendar that buildGroups mutates for each entry. Role 2 keeps a
     * NodeDiffer, created on first use and reused. Role 5 keeps the priority list that runs
     * parallel to pending.
     */
    @JvmField var calendar: Any? = null

    /**
     * Opens or copies the local database, checks its schema and builds the sync objects on top of
     * it; the remote loader, parser, data source and change tracker all feed one SyncRepository.
     */
    constructor(application: AnalyticsManager) {
        this.classId = 0
        this.source = application

        val app = application.primary as Application
        val loader = application.secondary as CachedDbLoader
        val schema = DatabaseSchema2

        // The database file name here must match the one checked below. Otherwise the existence
        // check never sees this file, and the bundled copy runs on every start.
        val driver = QueryDatabase(schema, app, "amp.db")
        database = driver

        val appDatabase = AppDatabase(driver)
        val queries = appDatabase.database as DatabaseQueries

        // loader.copy() also sits inside the try, so a failed copy drops the tables, just as a
        // failed schema validation does.
        try {
            if (!(loader.application as Application).getDatabasePath("amp.db").exists()) {
                DebugLog.log("Local database doesn't exist. Copying...")
                loader.copy()
            } else {
                DebugLog.log("Local database exists. No need to copy.")
            }

            DatabaseUtils.validateSchema(appDatabase)
        } catch (e: Exception) {
            DebugLog.log("Schema is invalid =(")
            queries.dropTables()
        } finally {
            // This block runs on every path, including after a successful validation, so
            // createSchema is also called on a database whose tables already exist.
            DebugLog.log("Database tables creation...")
            schema.createSchema(driver)
            DebugLog.log("Database tables created.")
        }

        items = appDatabase

        val bundle = DatabaseBundle(queries, driver)

        // Reads the field set at the start of this constructor, which is the same object as the
        // parameter.
        val dependencies = source as AnalyticsManager
        val headers = dependencies.headers as ContentSyncApiHeaders

        val client = VariantHolder.provide(ClientEngines.DEFAULT, HeadersConfigurer(headers, 1))
        val remoteLoader = CachedDbLoader(client)
        val parser = ResponseParser(21)

        val htmlConverter = dependencies.converter as EventSource

        val dataSource = DataSourceFactory()
        dataSource.database = appDatabase
        dataSource.converter = htmlConverter

        val contentQueries = appDatabase.contentQueries as DatabaseQueries
        val primaryWrapper = QueryWrapper(contentQueries)
        // Two wrappers share the same content queries: the first goes to the repository, and the
        // second goes to the change tracker.
        val trackedWrapper = QueryWrapper(contentQueries)
        // The tracker gets this object while construction is still running, so context and
        // calendar are still null at this point.
        val tracker = ChangeTracker(trackedWrapper, queries, this)
        val repository = SyncRepository(remoteLoader, parser, dataSource, primaryWrapper, tracker, bundle)

        val sync = Z1_2(28, appDatabase, repository)
        formatter = sync
        sections = SyncController(sync)
        pending = Registry(7)

        // Two data source factories built from the same manager differ only in content type, one
        // for OTHER and one for IMAGES.
        context = DataSourceFactory(source as AnalyticsManager, ContentType.OTHER)

        calendar = DataSourceFactory(source as AnalyticsManager, ContentType.IMAGES)
    }

    /**
     * The BaseCoordinator is the innermost coordinator of the layout node. items starts as that
     * coordinator and is later replaced by the outermost one. formatter is the tail node, and
     * sections starts at the tail, so toString prints "[]" until the head is moved.
     */
    constructor(layoutNode: LayoutNodeWrapper) {
        this.classId = 2
        this.source = layoutNode

        this.database = BaseCoordinator(layoutNode)
        this.items = database
        this.formatter = (database as BaseCoordinator).tail
        this.sections = formatter
    }

    /**
     * Keeps the event-section collaborators: settings source, time provider, item lookup, date
     * formatter, list decorator, section settings and Context.
     */
    constructor(
        adsProvider: UrlRewriter,
        timeProvider: TimeProvider,
        itemsProvider: ItemsProvider,
        formatter: DateFormatter,
        decorator: ListDecorator,
        settings: SectionSettings,
        context: Context
    ) {
        this.classId = 1
        this.source = adsProvider
        this.database = timeProvider
        this.items = itemsProvider
        this.formatter = formatter
        this.sections = decorator
        this.pending = settings
        this.context = context
        // The calendar uses the time zone from settings and an English locale. Setting
        // firstDayOfWeek to 2 makes Monday (Calendar.MONDAY) the first day, which changes the
        // WEEK_OF_YEAR values that buildGroups reads; for example, a Sunday event shares a week
        // number with the Monday before it.
        this.calendar = Calendar.getInstance(SettingsReader.timeZone(adsProvider), Locale.ENGLISH).apply {
            this.firstDayOfWeek = 2
        }
    }

    /**
     * Stores eight plain values without conversion. Only toString can run on this role without a
     * cast failure, and it returns the default text.
     */
    constructor(
        source: String,
        database: String,
        items: ArrayList<*>,
        formatter: String,
        sections: String,
        pending: String,
        context: String,
        calendar: ExtraInfo
    ) {
        this.classId = 4
        this.source = source
        this.database = database
        this.items = items
        this.formatter = formatter
        this.sections = sections
        this.pending = pending
        this.context = context
        this.calendar = calendar
    }

    /**
     * Stores the work collaborators as given; the tags list goes into pending, and a new
     * ChangeTracker goes into calendar.
     */
    constructor(
        context: Context,
        config: WorkConfig,
        executor: TaskRunner,
        foreground: ForegroundHandler,
        workDatabase: WorkDatabase,
        spec: WorkSpecification,
        tags: ArrayList<*>
    ) {
        this.classId = 3
        this.source = config
        this.database = executor
        this.items = foreground
        this.formatter = workDatabase
        this.sections = spec
        this.pending = tags
        // Only the application context is kept, not the context that was passed in.
        val applicationContext = context.applicationContext
        this.context = applicationContext
        this.calendar = ChangeTracker(16)
    }

    /**
     * database collects instances to remember and items collects instances to forget. pending,
     * context and calendar are the parallel deferred lists. sections stays null, so
     * dispatchForgotten deactivates every ReusableNode and releases none.
     */
    constructor(abandoning: B_2) {
        this.classId = 5
        this.source = abandoning
        this.database = ArrayList<Any?>()
        this.items = ArrayList<Any?>()
        this.formatter = ArrayList<Any?>()
        this.pending = ArrayList<Any?>()
        this.context = MutableIntList()
        this.calendar = MutableIntList()
    }

    companion object {
        /** Hands [coordinator] to the parents of [node] until a node with its own coordinator or the head is reached. */
        @JvmStatic
        fun attachCoordinatorToParents(chain: EventRepository, node: ModifierNode, coordinator: Coordinator) {
            var parent = node.parent
            while (parent != null) {
                // When the walk reaches the head, the coordinator becomes the outermost one. It is
                // linked to the base coordinator of the parent layout node, or null at the root,
                // and it is stored in items.
                if (parent === NodeChains.HEAD) {
                    val layoutNode = (chain.source as LayoutNodeWrapper).parentNode()
                    coordinator.outer = layoutNode?.let { it.nodeChain.database as BaseCoordinator }
                    chain.items = coordinator
                    break
                }
                // A parent with kind bit 2 set owns its own coordinator, so parents beyond it keep
                // theirs.
                if ((parent.kindSet and 2) != 0) {
                    break
                }
                parent.updateCoordinator(coordinator)
                parent = parent.parent
            }
        }

        /** Creates the node for [element] and links it as the child of [parent]. */
        @JvmStatic
        fun insertChildNode(element: ModifierElement, parent: ModifierNode): ModifierNode {
            val node: ModifierNode
            // A NodeElement creates its own node, and the kind set is read from that node. Any
            // other element is wrapped in a LegacyNode, whose kind set is derived from the
            // element.
            if (element is NodeElement<*>) {
                node = element.create()
                node.kindSet = NodeKinds.nodeKindSet(node)
            } else {
                val legacy = LegacyNode()
                legacy.kindSet = NodeKinds.elementKindSet(element)
                legacy.element = element
                legacy.observedKeys = HashSet()
                node = legacy
            }
            // create() must return a new, unattached node.
            if (node.isAttached) {
                Preconditions.throwIllegalState("A ModifierNodeElement cannot return an already attached node from create() ")
            }
            // The flag tells resetNodes, or any later pass that reads it, to send the insert
            // invalidation once the node is attached.
            node.pendingInsert = true
            // Splices the new node in directly below parent. For example, P→C becomes P→N→C.
            val child = parent.child
            if (child != null) {
                child.parent = node
                node.child = child
            }
            parent.child = node
            node.parent = parent
            return node
        }

        /** Detaches [node] if needed, unlinks it and returns its former parent. */
        @JvmStatic
        fun unlinkNode(node: ModifierNode): ModifierNode {
            // An attached node is invalidated and detached before it is unlinked, so detach
            // callbacks still see its neighbours.
            val attached = node.isAttached
            if (attached) {
                if (!attached) {
                    Preconditions.throwIllegalState("autoInvalidateRemovedNode called on unattached node")
                }
                NodeKinds.invalidateNode(node, -1, 2)
                node.prepareDetach()
                node.detach()
            }
            // Splices the node out, so P→N→C becomes P→C. The returned parent becomes the
            // insertion point for the caller.
            val child = node.child
            val parent = node.parent
            if (child != null) {
                child.parent = parent
                node.child = null
            }
            if (parent != null) {
                parent.child = child
                node.parent = null
            }
            // A node without a parent makes !! throw, so callers must only pass nodes that are
            // linked into the chain.
            return parent!!
        }

        /**
         * When both elements are NodeElements, the node is updated in place. An attached node is
         * invalidated at once; otherwise pendingUpdate defers the invalidation to resetNodes. In
         * every other case the node must be a LegacyNode: it is uninitialized, takes the new
         * element and kind set, and is initialized again, so its callbacks see only the new
         * element. A mix such as a NodeElement followed by a plain element also takes the legacy
         * branch.
         */
        @JvmStatic
        fun applyElementUpdate(previous: ModifierElement, next: ModifierElement, node: ModifierNode) {
            if (previous is NodeElement<*> && next is NodeElement<*>) {
                (next as NodeElement<ModifierNode>).update(node)
                if (node.isAttached) {
                    NodeKinds.invalidateUpdated(node)
                } else {
                    node.pendingUpdate = true
                }
            } else {
                if (node !is LegacyNode) {
                    throw IllegalStateException("Unknown Modifier.Node type")
                }
                if (node.isAttached) {
                    node.uninitialize()
                }
                node.element = next
                node.kindSet = NodeKinds.elementKindSet(next)
                if (node.isAttached) {
                    node.initialize(false)
                }
                if (node.isAttached) {
                    NodeKinds.invalidateUpdated(node)
                } else {
                    node.pendingUpdate = true
                }
            }
        }
    }

    /**
     * For each week, this builds one item section followed by that week's day sections. It then
     * adds related items that appear in no item section, with empty event lists, to every item
     * section.
     */
    suspend fun buildSections(item: Item, grouping: WeekGrouping): Serializable {
        val relatedItems = (items as ItemsProvider).relatedItems(item.id)

        // Upper-casing with Locale.ROOT keeps the label the same whatever the device locale's case
        // rules are.
        val string = (context as Context).getString(R.string.all_day)
        val allDay = string.uppercase(Locale.ROOT)

        val groups = grouping.weeks.mapIndexed { index, week ->
            val days = groupByDay(grouping.days, week)

            val dayEntries = ArrayList<EventEntry>()
            for (day in days) {
                dayEntries.addAll(day.entries as Iterable<EventEntry>)
            }

            // All entries of the week are decorated together, and ItemSectionBuilder maps the item
            // and its related items to these decorated entries.
            val decorated = (sections as ListDecorator).decorate(dayEntries)
            val itemEvents = ItemSectionBuilder.build(item, relatedItems, items as ItemsProvider, decorated)

            // The item section always comes first, ahead of the day sections in day order.
            val candidates = listOf<SectionItem>(ItemSection(itemEvents, decorated, allDay)) + days
            // Keep only sections with at least one entry that is not hidden
            val visible = candidates.filter { section ->
                (section.entries as Iterable<EventEntry>).any { !it.visibility(source as UrlRewriter).hidden }
            }

            // Titles use the position in weeks, not the WEEK_OF_YEAR value. For example, weeks
            // {14, 15} get the titles for 1 and 2.
            val title = (context as Context).getString(R.string.week, index + 1)
            SectionGroup(title, visible)
        }

        // Gathers the items shown in any week's item section, so a related item is counted as
        // shown if it appears in at least one week.
        val itemSections = ArrayList<ItemSection>()
        for (group in groups) {
            itemSections.addAll(group.sections.filterIsInstance<ItemSection>())
        }
        val shownItems = ArrayList<Item>()
        for (section in itemSections) {
            shownItems.addAll(section.itemEvents?.keys ?: emptySet())
        }
        // Items are matched by title, so a related item whose title equals a shown item's title
        // counts as shown.
        val shownTitles = shownItems.map { it.title }

        // Related items that have a title but no events of their own
        val missingItems = relatedItems.filter { it.title.isNotBlank() && !shownTitles.contains(it.title) }

        // Rebuilds each group from copies. Only item sections change; their maps become
        // LinkedHashMaps, which keep the existing order and put the missing items after it.
        val result = ArrayList<SectionGroup>()
        for (group in groups) {
            val updated = group.sections.map { section ->
                if (section !is ItemSection) {
                    section.copy()
                } else {
                    val events = section.itemEvents
                    val withMissing: LinkedHashMap<Item, List<EventEntry>>?
                    if (events != null) {
                        withMissing = LinkedHashMap(events)
                        for (missing in missingItems) {
                            withMissing.put(missing, emptyList())
                        }
                    } else {
                        withMissing = null
                    }
                    section.copy(itemEvents = withMissing)
                }
            }
            result.add(SectionGroup(group.title, updated))
        }
        return result
    }

    /**
     * Each observer is removed through the iterator before abandoned() is called, so the
     * collection ends empty, and an observer is never notified twice by this call. The trace
     * section opens only when there is something to release.
     */
    fun releaseAbandoned() {
        val abandoning = source as B_2
        if (!abandoning.isEmpty()) {
            Trace.beginSection("Compose:abandons")
            try {
                val iterator = abandoning.iterator()
                while (iterator.hasNext()) {
                    val observer = iterator.next() as RememberedObserver
                    iterator.remove()
                    observer.abandoned()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * First flushes every deferred entry, since every priority is at least Int.MIN_VALUE, into the
     * forgetting list. Forgotten instances are then processed in reverse order, and remembered
     * observers in forward order. Each one is removed from the abandoning set, so a later
     * releaseAbandoned skips it.
     */
    fun dispatchForgotten() {
        sortPending(Int.MIN_VALUE)

        val forgetting = items as ArrayList<Any?>
        val isEmpty = forgetting.isEmpty()
        val abandoning = source as B_2
        if (!isEmpty) {
            Trace.beginSection("Compose:onForgotten")
            try {
                val releasing = sections as C_2?
                for (i in forgetting.size - 1 downTo 0) {
                    val instance = forgetting[i]
                    if (instance is RememberedObserver) {
                        abandoning.remove(instance)
                        instance.forgotten()
                    }
                    if (instance is ReusableNode) {
                        // A ReusableNode is released only when sections holds a C_2 and its c call
                        // returns true. In role 5 sections is null, so the node is deactivated
                        // instead.
                        if (releasing != null && releasing.c(instance)) {
                            instance.release()
                        } else {
                            instance.deactivate()
                        }
                    }
                }
            } finally {
                Trace.endSection()
            }
        }

        // Every entry in this list must be a RememberedObserver, or the cast throws.
        val remembering = database as ArrayList<Any?>
        if (!remembering.isEmpty()) {
            Trace.beginSection("Compose:onRemembered")
            try {
                val size = remembering.size
                for (i in 0 until size) {
                    val observer = remembering[i] as RememberedObserver
                    abandoning.remove(observer)
                    observer.remembered()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * Builds day sections for one week number, keeping the insertion order of days. Inside a day,
     * entries are grouped by start date and time, and each group is decorated separately.
     */
    fun groupByDay(days: LinkedHashMap<String, DayEvents>, week: Int): ArrayList<DaySection> {
        // today uses the same offset-shifted day-key format as buildGroups, so the isToday
        // comparison matches the keys in days.
        val today = formatDate(System.currentTimeMillis(), DayKeyPattern)
        val weekDays = days.filterValues { it.week == week }
        val result = ArrayList<DaySection>(weekDays.size)
        for (entry in weekDays.entries) {
            val key = entry.key
            val value = entry.value

            val events = value.events
            val settings = pending as SectionSettings
            // Events of the day grouped by their start date and time, in key order
            val byTime = events.groupByTo(sortedMapOf<String, MutableList<EventEntry>>()) { eventEntry ->
                val dateFormatter = settings.formatter as DateFormatter
                dateFormatter.format(ShortDatePattern, eventEntry.event.startAtMillis, null) + " " +
                    dateFormatter.format(TimeOnlyPattern, eventEntry.event.startAtMillis, null)
            }
            val entries = ArrayList<EventEntry>()
            for (group in byTime.entries) {
                entries.addAll((settings.decorator as ListDecorator).decorate(group.value))
            }
            result.add(
                DaySection(
                    key,
                    value.title,
                    value.date,
                    entries,
                    key == today
                )
            )
        }
        return result
    }

    /**
     * Subtracts the configured offset before formatting. With an offset of 60, 3,600,000 ms are
     * taken off, so an event at 00:30 formats as 23:30 and gets the previous day's key; a negative
     * offset shifts forward instead.
     */
    fun formatDate(millis: Long, pattern: DateTimePattern): String {
        val shifted = millis - TimeUnit.MINUTES.toMillis(
            SettingsReader.intValue(source as UrlRewriter, IntSetting.TIME_OFFSET_MINUTES).toLong()
        )
        return (formatter as DateFormatter).format(pattern, shifted, null)
    }

    /**
     * Returns true when mask shares a bit with the aggregate kind set stored on the node in
     * sections. For example, mask 2 against an aggregate of 6 gives true, and against 4 gives
     * false.
     */
    fun hasFlag(mask: Int): Boolean {
        val flag = (sections as ModifierNode).aggregateChildKindSet
        return (mask and flag) != 0
    }

    /**
     * Sorts the entries, then buckets them by day key and week using the shared calendar, so calls
     * on one instance must not overlap. The result depends on mode: ItemDisplayMode goes to
     * buildSections, FLAT gives a single group, and WEEKLY gives one group per week. Groups
     * without sections are then dropped.
     */
    suspend fun buildGroups(
        item: Item,
        entries: List<EventEntry>,
        mode: DisplayMode,
        itemIds: List<Any?>?
    ): Serializable {
        val adsProvider = source as UrlRewriter
        // The setting is read as a boolean, false when missing. When true, every entry gets week
        // 0, so the weekly mode yields one group.
        val singleWeek = Parsing.toBoolean(SettingsReader.value(adsProvider, BooleanSetting.SINGLE_WEEK, null), false)

        val weeks = LinkedHashSet<Int>()
        val days = LinkedHashMap<String, DayEvents>()

        for (entry in entries.sortedWith(EventComparator())) {
            val startAtMillis = entry.event.startAtMillis
            val weekCalendar = calendar as Calendar
            weekCalendar.timeInMillis = startAtMillis

            // The week is recorded before the itemIds filter, so weeks can contain numbers that
            // have no days. Those weeks end up empty and are removed below.
            val week = if (singleWeek) 0 else weekCalendar.get(Calendar.WEEK_OF_YEAR)
            weeks.add(week)

            val event: Event = entry.event

            // A null itemIds means no filter.
            if (itemIds == null || itemIds.contains(event.itemId)) {
                val eventStart = event.startAtMillis
                val dayKey = formatDate(eventStart, DayKeyPattern)

                // The first entry of a day creates its DayEvents and fixes that day's week number;
                // later entries on the same day are only appended.
                if (days.containsKey(dayKey)) {
                    days.getValue(dayKey).events.add(entry)
                } else {
                    // Capitalizes only the first letter. For example, "MONDAY" becomes "monday"
                    // and then "Monday".
                    var dayName = formatDate(eventStart, DayNamePattern).lowercase(Locale.ROOT)
                    if (dayName.length > 0) {
                        dayName = dayName[0].toString().uppercase(Locale.ROOT) + dayName.substring(1)
                    }

                    val date = formatDate(eventStart, ShortDatePattern)

                    days.put(dayKey, DayEvents(week, dayName, date, arrayListOf(entry)))
                }
            }
        }

        val grouping = WeekGrouping(weeks, days)
        val result: Any
        if (mode is ItemDisplayMode) {
            result = buildSections(item, grouping)
        } else {
            // Any mode other than ItemDisplayMode, FLAT or WEEKLY throws
            // NoWhenBranchMatchedException below.
            val isFlat = mode == DisplayModes.FLAT
            val appContext = context as Context
            val decorator = sections as ListDecorator

            if (isFlat) {
                // With no days the result is empty. Otherwise one group titled with the all-day
                // label holds a single item section with an empty map, and all entries are
                // decorated together in day order.
                if (days.isEmpty()) {
                    result = emptyList<SectionGroup>()
                } else {
                    val string = appContext.getString(R.string.all_day)
                    val allDay = string.uppercase(Locale.ROOT)
                    val allEntries = ArrayList<EventEntry>()
                    for (day in days.entries) {
                        allEntries.addAll(day.value.events)
                    }
                    val decorated = decorator.decorate(allEntries)
                    result = listOf(SectionGroup(allDay, listOf(ItemSection(emptyMap(), decorated, allDay))))
                }
            } else {
                if (mode != DisplayModes.WEEKLY) {
                    throw NoWhenBranchMatchedException()
                }

                // Hidden entries are collected across the whole week. Promoted entries stay on
                // their day, decorated and placed after the regular ones. A day left with no
                // entries is dropped.
                val weekGroups = weeks.mapIndexed { index, week ->
                    val number = index + 1

                    val hiddenEntries = ArrayList<EventEntry>()
                    val daySections = groupByDay(grouping.days, week)
                    val visibleDays = ArrayList<SectionItem>()

                    for (daySection in daySections) {
                        val promoted = ArrayList<EventEntry>()
                        val regular = ArrayList<EventEntry>()

                        for (entry in daySection.entries as Iterable<EventEntry>) {
                            val visibility = entry.visibility(adsProvider)

                            // Hidden is checked first, so an entry that is both hidden and
                            // promoted goes to the hidden list.
                            var kept: EventEntry? = entry
                            if (visibility.hidden) {
                                hiddenEntries.add(entry)
                                kept = null
                            } else if (visibility.promoted) {
                                promoted.add(entry)
                                kept = null
                            }

                            if (kept != null) {
                                regular.add(kept)
                            }
                        }

                        val updated = daySection.copy(entries = regular + decorator.decorate(promoted))
                            .takeIf { !(it.entries as Collection<*>).isEmpty() }
                        if (updated != null) {
                            visibleDays.add(updated)
                        }
                    }

                    var shown: List<SectionItem> = visibleDays
                    // Hidden entries are collected into one extra section at the end of the week
                    if (!hiddenEntries.isEmpty()) {
                        // Here, visibility is evaluated again with the provider from settings.
                        // Regular hidden entries are sorted with SortComparator, and promoted
                        // hidden entries are decorated and appended after them.
                        val title = appContext.getString(2132084280)
                        val settings = pending as SectionSettings
                        val regularEntries = ArrayList<EventEntry>()
                        val promotedEntries = ArrayList<EventEntry>()

                        for (entry in hiddenEntries) {
                            if (!entry.visibility(settings.adsProvider as UrlRewriter).promoted) {
                                regularEntries.add(entry)
                            } else {
                                promotedEntries.add(entry)
                            }
                        }

                        val merged = regularEntries.sortedWith(SortComparator(2, settings)) +
                            (settings.decorator as ListDecorator).decorate(promotedEntries)

                        shown = shown + HighlightSection(null, merged, title)
                    }

                    // Weeks are numbered from 1 by position, as in buildSections.
                    val title = appContext.getString(R.string.week, number)
                    SectionGroup(title, shown)
                }

                // Drops weeks in which every day was empty and nothing was hidden.
                result = weekGroups.filter { it.sections.isNotEmpty() }
            }
        }

        // Applies to every mode, so item sections and the flat group also lose any group that has
        // an empty section list.
        val nonEmpty = ArrayList<SectionGroup>()
        for (group in result as Iterable<*>) {
            if (!((group as SectionGroup).sections as Collection<*>).isEmpty()) {
                nonEmpty.add(group)
            }
        }
        return nonEmpty
    }

    /** Moves every pending entry whose priority is at least [level] to [items], ordered by priority and end. */
    fun sortPending(level: Int) {
        val pendingList = this.pending as ArrayList<Any?>

        if (pendingList.isEmpty()) return

        // The three lists are created on the first match only, so a call that moves nothing
        // allocates nothing.
        var moved: MutableList<Any?>? = null
        var movedEnds: MutableIntList? = null
        var movedPriorities: MutableIntList? = null

        var index = 0
        // After a removeAt the index does not advance, because the next entry has shifted into
        // that slot. The bound is re-read on every pass because the list shrinks.
        while (index < (this.calendar as MutableIntList).size) {
            val priorities = this.calendar as MutableIntList
            if (level <= priorities[index]) {
                val instance = pendingList.removeAt(index)
                val priority = priorities.removeAt(index)
                val end = (this.context as MutableIntList).removeAt(index)

                if (moved == null) {
                    moved = mutableListOf(instance)

                    movedPriorities = MutableIntList()
                    movedPriorities.add(priority)

                    movedEnds = MutableIntList()
                    movedEnds.add(end)
                } else {
                    val ends = movedEnds as MutableIntList
                    val prios = movedPriorities as MutableIntList
                    moved.add(instance)

                    prios.add(priority)
                    ends.add(end)
                }
                continue
            }
            index++
        }

        if (moved == null) return

        val ends = movedEnds as MutableIntList
        val prios = movedPriorities as MutableIntList

        // An exchange sort that puts the highest priority first and, for equal priority, the
        // larger end first. For example, (priority, end) pairs (1,5),(3,2),(3,9) end as
        // (3,9),(3,2),(1,5). The sorted block is appended after whatever items already holds.
        for (first in 0 until moved.size - 1) {
            for (second in first + 1 until moved.size) {
                val firstPriority = prios[first]
                val secondPriority = prios[second]

                if (firstPriority < secondPriority || secondPriority == firstPriority && ends[first] < ends[second]) {
                    val instance = moved[first]
                    moved[first] = moved[second]
                    moved[second] = instance

                    val end = ends[first]
                    ends[first] = ends[second]
                    ends[second] = end

                    val priority = prios[first]
                    prios[first] = prios[second]
                    prios[second] = priority
                }
            }
        }

        (items as ArrayList<Any?>).addAll(moved)
    }

    /**
     * First flushes deferred entries at or above level. A negative priority, or one at or above
     * level, goes straight to items. Any other instance is deferred with its end and priority. For
     * example, at level 5 a priority of 7 is added now, while a priority of 3 waits until a
     * sortPending call with a level of 3 or less.
     */
    fun insertSorted(instance: Any?, level: Int, end: Int, priority: Int) {
        sortPending(level)

        if (priority < 0 || priority >= level) {
            (items as ArrayList<Any?>).add(instance)
        } else {
            (pending as ArrayList<Any?>).add(instance)
            (context as MutableIntList).add(end)
            (calendar as MutableIntList).add(priority)
        }
    }

    /**
     * Walks from sections toward the tail through child links. It sends the invalidations that
     * insertChildNode and applyElementUpdate deferred, then clears both flags so they are not sent
     * again.
     */
    fun resetNodes() {
        var node = sections as ModifierNode?
        while (node != null) {
            node.onAttachComplete()
            if (node.pendingInsert) {
                NodeKinds.invalidateInserted(node)
            }
            if (node.pendingUpdate) {
                NodeKinds.invalidateUpdated(node)
            }

            node.pendingInsert = false
            node.pendingUpdate = false

            node = node.child
        }
    }

    /** Diffs [before] against [after] from [offset] on and updates the node chain to match [after]. */
    fun diffNodes(offset: Int, before: ObjectVector, after: ObjectVector, node: ModifierNode, shouldAttach: Boolean) {
        // The differ is cached in calendar and its fields are overwritten on each call, so nested
        // calls on one chain would share it.
        var differ = calendar as NodeDiffer?
        if (differ == null) {
            differ = NodeDiffer(this, node, offset, before, after, shouldAttach)
            calendar = differ
        } else {
            differ.current = node
            differ.offset = offset
            differ.before = before
            differ.after = after
            differ.shouldAttach = shouldAttach
        }

        // Only elements from offset onward are compared.
        val oldSize = before.size - offset
        val newSize = after.size - offset
        // This is half the largest possible edit distance, rounded up. For example, 3 old and 4
        // new elements give 4 steps and arrays of length 9. diagonals stores triples (x, y,
        // length), and ranges stores quads.
        val maxSteps = (oldSize + newSize + 1) / 2

        val diagonals = IntStack(maxSteps * 3)
        val ranges = IntStack(maxSteps * 4)
        ranges.pushQuad(0, oldSize, 0, newSize)

        val length = maxSteps * 2 + 1
        val forward = IntArray(length)
        val backward = IntArray(length)
        val snake = IntArray(5)

        // Myers diff: split each range around its middle snake until all matching diagonals are found
        while (true) {
            // Pops one quad in reverse push order: the last four values are oldStart, oldEnd,
            // newStart, newEnd.
            var top = ranges.size
            if (top == 0) break
            val values = ranges.values
            ranges.size = top - 1
            val newEnd = values[top - 1]
            ranges.size = top - 2
            val newStart = values[top - 2]
            ranges.size = top - 3
            val oldEnd = values[top - 3]
            top -= 4
            ranges.size = top
            val oldStart = values[top]

            val oldLength = oldEnd - oldStart
            val newLength = newEnd - newStart

            // A range that is empty on either side needs no snake; its elements become pure
            // removals or insertions in the gaps between diagonals.
            if (oldLength >= 1 && newLength >= 1) {
                val maxD = (oldLength + newLength + 1) / 2
                val center = length / 2
                // Seeding diagonal 1 makes the first step at d = 0 start from the corner of the
                // range.
                forward[center + 1] = oldStart
                backward[center + 1] = oldEnd

                var d = 0
                while (d < maxD) {
                    val delta = oldLength - newLength
                    // The middle snake can only be found in the forward pass when delta is odd,
                    // and only in the backward pass when it is even.
                    val checkInForward = Math.abs(delta) % 2 == 1
                    val minK = -d
                    var found = false

                    var k = minK
                    while (k <= d) {
                        val startX: Int
                        var x: Int
                        // Taking the value from k-1 and adding 1 consumes an old element, which is
                        // a removal. Taking it from k+1 keeps x, which is an insertion. The branch
                        // chosen is the one that reaches further.
                        if (k != minK && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                            startX = forward[k - 1 + center]
                            x = startX + 1
                        } else {
                            startX = forward[k + 1 + center]
                            x = startX
                        }
                        var y = x - oldStart + newStart - k
                        val startY = if (d != 0 && x == startX) y - 1 else y
                        // Follows the diagonal while the differ reports that old element x and new
                        // element y are the same.
                        while (x < oldEnd && y < newEnd && differ.areSame(x, y)) {
                            x++
                            y++
                        }
                        forward[center + k] = x
                        if (checkInForward) {
                            val backwardK = delta - k
                            // The backward path on the matching diagonal has already reached x, so
                            // the paths overlap and this forward snake splits the range.
                            if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[center + backwardK] <= x) {
                                snake[0] = startX
                                snake[1] = startY
                                snake[2] = x
                                snake[3] = y
                                snake[4] = 0
                                found = true
                                break
                            }
                        }
                        k += 2
                    }

                    if (!found) {
                        val checkInBackward = delta % 2 == 0
                        var backK = minK
                        while (backK <= d) {
                            val startX: Int
                            var x: Int
                            // This mirrors the forward pass, moving toward the range start; x - 1
                            // removes and keeping x inserts.
                            if (backK != minK && (backK == d || backward[backK + 1 + center] >= backward[backK - 1 + center])) {
                                startX = backward[backK - 1 + center]
                                x = startX - 1
                            } else {
                                startX = backward[backK + 1 + center]
                                x = startX
                            }
                            var y = newEnd - (oldEnd - x - backK)
                            val startY = if (d != 0 && x == startX) y + 1 else y
                            while (x > oldStart && y > newStart && differ.areSame(x - 1, y - 1)) {
                                x--
                                y--
                            }
                            backward[center + backK] = x
                            if (checkInBackward) {
                                val forwardK = delta - backK
                                if (forwardK >= minK && forwardK <= d && forward[center + forwardK] >= x) {
                                    snake[0] = x
                                    snake[1] = y
                                    snake[2] = startX
                                    snake[3] = startY
                                    snake[4] = 1
                                    found = true
                                    break
                                }
                            }
                            backK += 2
                        }
                    }

                    if (!found) {
                        d++
                        continue
                    }

                    // When the snake's sides differ by one, the extra step belongs to an insertion
                    // or removal, so a forward snake shifts its start by one. This keeps each
                    // recorded triple purely diagonal.
                    if (NodeUtils.snakeSize(snake) > 0) {
                        val endY = snake[3]
                        val startY = snake[1]
                        val yDiff = endY - startY
                        val endX = snake[2]
                        val startX = snake[0]
                        val xDiff = endX - startX
                        if (yDiff != xDiff) {
                            if (snake[4] != 0) {
                                diagonals.pushTriple(startX, startY, NodeUtils.snakeSize(snake))
                            } else if (yDiff > xDiff) {
                                diagonals.pushTriple(startX, startY + 1, NodeUtils.snakeSize(snake))
                            } else {
                                diagonals.pushTriple(startX + 1, startY, NodeUtils.snakeSize(snake))
                            }
                        } else {
                            diagonals.pushTriple(startX, startY, xDiff)
                        }
                    }
                    // Both sides of the snake are pushed back as new ranges, and the search
                    // continues until every range is used up.
                    ranges.pushQuad(oldStart, snake[0], newStart, snake[1])
                    ranges.pushQuad(snake[2], oldEnd, snake[3], newEnd)
                    break
                }
            }
        }

        val diagonalCount = diagonals.size
        if (diagonalCount % 3 != 0) {
            Preconditions.throwIllegalState("Array size not a multiple of 3")
        }
        if (diagonalCount > 3) {
            // The walk below needs the diagonals in ascending position order.
            diagonals.sortTriples(0, diagonalCount - 3)
        }

        // A zero-length diagonal at the end makes the walk process removals and insertions after
        // the last match.
        diagonals.pushTriple(oldSize, newSize, 0)

        var index = 0
        var oldIndex = 0
        var newIndex = 0

        // Each diagonal removes old elements up to its x, inserts new ones up to its y, then keeps
        // its length. For example, [A,B,C] against [A,D,C] gives (0,0,1),(2,2,1),(3,3,0): keep A,
        // remove B, insert D, keep C.
        while (index < diagonals.size) {
            val values = diagonals.values
            val diagonalX = values[index]
            var diagonalLength = values[index + 2]
            val removeUntil = diagonalX
            val insertUntil = values[index + 1]
            index += 3

            val chain = differ.chain

            // Removed elements
            while (oldIndex < removeUntil) {
                val child = differ.current.child!!
                // A removed node that owns a coordinator is cut out of the coordinator list. Its
                // inner coordinator then takes over for the parents up to the next owner.
                if ((child.kindSet and 2) != 0) {
                    val coordinator = child.coordinator!!
                    val outer = coordinator.outer
                    val inner = coordinator.inner!!
                    if (outer != null) {
                        outer.inner = inner
                    }
                    inner.outer = outer
                    attachCoordinatorToParents(chain, differ.current, inner)
                }
                // unlinkNode returns the parent, which is the same current node, so the next
                // removal takes the new child.
                differ.current = unlinkNode(child)
                oldIndex++
            }

            // Inserted elements
            while (newIndex < insertUntil) {
                val position = differ.offset + newIndex
                val current = differ.current
                val element = differ.after.content[position] as ModifierElement

                // The inserted node becomes current, so consecutive insertions keep the order of
                // after.
                val inserted = insertChildNode(element, current)
                differ.current = inserted

                if (differ.shouldAttach) {
                    val child = inserted.child!!
                    val childCoordinator = child.coordinator!!
                    // A layout node gets a new coordinator linked outside the child's coordinator.
                    // Any other node shares the child's coordinator. The node is then attached and
                    // invalidated immediately.
                    val layoutModifier = NodeUtils.asLayoutModifier(differ.current)

                    if (layoutModifier != null) {
                        val coordinator: Coordinator = ModifierCoordinator(chain.source as LayoutNodeWrapper, layoutModifier)
                        differ.current.updateCoordinator(coordinator)
                        attachCoordinatorToParents(chain, differ.current, coordinator)
                        coordinator.outer = childCoordinator.outer
                        coordinator.inner = childCoordinator
                        childCoordinator.outer = coordinator
                    } else {
                        differ.current.updateCoordinator(childCoordinator)
                    }

                    differ.current.attach()
                    differ.current.onAttachComplete()
                    NodeKinds.invalidateInserted(differ.current)
                } else {
                    // Without attaching, the insert is only flagged, and resetNodes sends the
                    // invalidation later.
                    inserted.pendingInsert = true
                }

                newIndex++
            }

            // Elements kept in place, updated when they changed
            while (true) {
                val remaining = diagonalLength - 1
                if (diagonalLength <= 0) break

                val child = differ.current.child!!
                differ.current = child

                val beforeVector = differ.before
                val startOffset = differ.offset
                val previous = beforeVector.content[startOffset + oldIndex] as ModifierElement
                val next = differ.after.content[startOffset + newIndex] as ModifierElement

                // Elements that are equal are left alone; changed elements update the existing
                // node in place.
                if (previous != next) {
                    applyElementUpdate(previous, next, differ.current)
                }

                oldIndex++
                newIndex++
                diagonalLength = remaining
            }
        }

        // Going from the tail's parent toward the head, each node stores the OR of its own kind
        // set and the kind sets of all nodes nearer the tail. For example, kind sets 4, 2, 1 give
        // aggregates 4, 6, 7.
        var current = (formatter as TailNode).parent
        var aggregate = 0

        while (current != null && current !== NodeChains.HEAD) {
            aggregate = aggregate or current.kindSet
            current.aggregateChildKindSet = aggregate
            current = current.parent
        }
    }

    /**
     * Walks from the tail toward the head, starting at the base coordinator. Each layout node gets
     * its own ModifierCoordinator linked outside the current one, and every other node shares the
     * current coordinator. For example, head→P→Q→tail with P a layout node gives Q the base, and
     * gives P a new coordinator whose inner is the base; that new coordinator ends in items.
     */
    fun rebuildChain() {
        var node = (formatter as TailNode).parent
        var coordinator: Coordinator = database as BaseCoordinator
        val layoutNode = source as LayoutNodeWrapper

        while (node != null) {
            val layoutModifier = NodeUtils.asLayoutModifier(node)

            if (layoutModifier != null) {
                val existing = node.coordinator

                val modifierCoordinator: ModifierCoordinator

                if (existing != null) {
                    modifierCoordinator = existing as ModifierCoordinator
                    val previous = modifierCoordinator.modifierNode
                    modifierCoordinator.updateModifierNode(layoutModifier)

                    // When the coordinator now serves a different node, its layer is invalidated
                    // so that it redraws.
                    if (previous !== node) {
                        modifierCoordinator.layer?.invalidate()
                    }
                } else {
                    modifierCoordinator = ModifierCoordinator(layoutNode, layoutModifier)
                    node.updateCoordinator(modifierCoordinator)
                }

                coordinator.outer = modifierCoordinator
                modifierCoordinator.inner = coordinator
                coordinator = modifierCoordinator
            } else {
                node.updateCoordinator(coordinator)
            }

            node = node.parent
        }

        // The outermost coordinator links to the parent layout node's base coordinator, or to null
        // at the root.
        val parent = layoutNode.parentNode()
        coordinator.outer = parent?.let { it.nodeChain.database as BaseCoordinator }
        items = coordinator
    }

    override fun toString(): String =
        when (this.classId) {
            // Lists the nodes from sections toward the tail, separated by commas and without the
            // tail itself. For example, A→B→tail gives "[A,B]".
            2 -> {
                val builder = StringBuilder("[")
                var node = sections as ModifierNode?
                val tail = formatter as TailNode

                if (node !== tail) {
                    while (node != null && node !== tail) {
                        builder.append(node.toString())
                        if (node.child === tail) {
                            builder.append("]")
                            break
                        }
                        builder.append(",")
                        node = node.child
                    }
                } else {
                    builder.append("]")
                }
                builder.toString()
            }
            else -> {
                super.toString()
            }
        }
}
