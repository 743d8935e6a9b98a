/*
 * Each method casts payload to the single type it needs, so a method called on an instance of the
 * wrong kind fails with a ClassCastException. The secondary constructors fix the kind and build a
 * matching payload. For example, kind 3 gets a dialog URI, kind 0 gets an arc segment table and
 * kind 28 gets a window insets controller picked by API level. Among the methods, only
 * notifyListener and toString branch on kind. The others depend only on the payload cast. Trace
 * conversion and child pruning reuse the class by creating new instances of a fixed kind over a
 * sub-object.
 */
package app.core

import android.app.PendingIntent
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.profileinstaller.ProfileInstallReceiver
import banners.BannerPreferences
import cache.CacheKey
import cache.CacheValue
import cache.MemoryStore
import cache.WeakEntryCache
import checks.Require
import com.google.android.gms.location.LocationResult
import com.google.firebase.perf.metrics.Trace
import compat.ContentInfoWrapper
import compat.InsetsControllerApi26
import compat.InsetsControllerApi30
import compat.InsetsControllerApi35
import compat.LegacyInsetsController
import components.ServiceComponent
import concurrency.Scopes
import coords.CoordinateSpace
import deferred.DeferredTask
import deferred.PendingAction
import dom.DomNode
import dom.ElementNode
import dom.RawTextNode
import dom.TextSegment
import events.EventContext
import gestures.ScrollHandle
import holders.TaskHolder
import images.ImageData
import inject.ValueProvider
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import keyboard.KeyboardController
import layout.BoundsCallback
import layout.ItemAdapter
import layout.ItemLayoutParams
import layout.ListLayout
import listeners.LocationListenerProxy
import loading.LazyLoader
import location.ListenerRegistry
import location.LocationCallbackHolder
import location.LocationClient
import location.LocationRequestData
import metrics.TraceCounter
import patterns.PatternCache
import perf.TraceRecord
import phone.NumberDescriptor
import play.ListenerKey
import play.ListenerNotifier
import play.RemoteTask
import plugins.PluginDelegate
import pointer.HitNode
import profiling.InstallDiagnostics
import results.Outcome
import scrolling.FlingHandler
import scrolling.OffsetCallback
import scrolling.ScrollAnimations
import scrolling.ScrollResult
import sdk.SdkSettings
import sessions.SessionInfo
import storage.SettingsStore
import sync.SuspendingCheckBlock
import tasks.TaskSource
import text.Whitespace
import traversal.TreeVisitor
import updates.UpdateTableQueries
import vectors.NodeVector
import web.ServerSettings
import web.UriBuilder

/**
 * Multi-purpose handler; [kind] selects which of the behaviours below an instance provides,
 * and [payload] holds the object that behaviour works on.
 */
open class StartupEventHandler(
    val kind: Int,
    var payload: Any?,
) : CostModel, ClipSource, InstallDiagnostics, ValueProvider, FlingHandler, BoundsCallback, TreeVisitor, RemoteTask, ListenerNotifier, MemoryStore, ContentInfoWrapper {
    /**
     * Kind 25: the task is checked for null before it becomes the payload.
     */
    constructor(task: DeferredTask) : this(25, task.also { Require.notNull(it) })

    constructor(bannerPreferences: BannerPreferences) : this(16, bannerPreferences)

    constructor(updateTableQueries: UpdateTableQueries) : this(13, updateTableQueries)

    /**
     * Kind 3: the URI is built from the dialog authority, a path of the API version followed by
     * /dialog/ and source, and the points bundle. An empty Bundle replaces a null one.
     */
    constructor(source: String, points: Bundle?) : this(
        3,
        UriBuilder.buildUri(ServerSettings.dialogAuthority(), SdkSettings.apiVersion() + "/dialog/" + source, points ?: Bundle()),
    )

    /**
     * Kind 0: the payload is the per-interval segment table built by buildWeights.
     */
    constructor(value: IntArray, offsets: FloatArray, stops: Array<FloatArray>) : this(
        0,
        buildWeights(value, offsets, stops),
    )

    /**
     * Only kinds 20 and 22 start with a payload, an empty 16-slot node vector or a pattern cache
     * of size 100. Every other kind starts with null.
     */
    constructor(kind: Int) : this(kind, initialValue(kind))

    /**
     * Kind 28: the payload is the insets controller that windowController picks for the running
     * API level.
     */
    constructor(contentView: View, window: Window) : this(28, windowController(contentView, window))

    constructor(info: ContentInfo) : this(27, info)

    /**
     * Kind 2 uses a VectorSpringModel when a threshold vector is given. Otherwise it uses a kind-1
     * handler with the same ratio and rate. Either one is wrapped in the q_2 object that the
     * cost-model methods delegate to.
     */
    constructor(ratio: Float, rate: Float, threshold: MotionVector?) : this(
        2,
        com.google.firebase.messaging.q_2(
            if (threshold != null) VectorSpringModel(ratio, rate, threshold) else StartupEventHandler(ratio, rate),
        ),
    )

    /**
     * Kind 1: the payload is a ViewState built with 0.01 as its third argument, and get returns
     * it.
     */
    constructor(ratio: Float, rate: Float) : this(1, ViewState(ratio, rate, 0.01f))

    /**
     * These four getters read from the ContentInfo payload of kind 27.
     */
    override val contentInfo: ContentInfo
        get() = payload as ContentInfo

    override val clip: ClipData
        get() = (payload as ContentInfo).clip

    override val source: Int
        get() = (payload as ContentInfo).source

    override val flags: Int
        get() = (payload as ContentInfo).flags

    /**
     * The delegate is set before the queue is drained, so every pending action runs with it in
     * place. The queue is cleared only after all actions have run, and saved state is dropped
     * last.
     */
    fun resetListeners(listener: PluginDelegate) {
        val value = payload as LazyLoader
        value.delegate = listener
        val iterator = (value.pendingActions as java.util.LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingAction).run()
        }
        (value.pendingActions as java.util.LinkedList<*>).clear()
        value.savedState = null
    }

    /**
     * Kind 18 forwards the stored LocationResult. Other kinds clear the pending flag and read the
     * listener key under the context's lock, then release that key only if one was set.
     */
    override fun notifyListener(listener: LocationListenerProxy) {
        when (kind) {
            18 -> listener.onLocationResult(payload as LocationResult)
            else -> {
                val manager = (payload as LocationCallbackHolder).context
                val token: ListenerKey?
                synchronized(manager) {
                    manager.pending = false
                    token = (manager.holder as TaskHolder).value as ListenerKey?
                }
                if (token != null) {
                    (manager.callback as ListenerRegistry).release(token, 2441)
                }
            }
        }
    }

    /**
     * Requests updates for the PendingIntent payload, delivered through the given task source. A
     * null payload fails the require check before any request is made.
     */
    override fun accept(
        client: Any,
        source: Any,
    ) {
        val listener = source as TaskSource
        val api = client as LocationClient
        val intent = payload as PendingIntent
        Require.notNullWithMessage(intent, "PendingIntent can not be null.")
        api.requestUpdates(LocationRequestData(null, intent, ""), listener)
    }

    /**
     * Both notify methods forward position and count unchanged to the adapter's observers; no
     * bounds are checked here.
     */
    fun notifyRangeInserted(position: Int, count: Int) {
        (payload as ItemAdapter).observers.notifyItemRangeInserted(position, count)
    }

    fun notifyRangeRemoved(position: Int, count: Int) {
        (payload as ItemAdapter).observers.notifyItemRangeRemoved(position, count)
    }

    /**
     * Returns Outcome.positive when the store is enabled and null otherwise.
     */
    suspend fun checkSuspended(): Any? =
        if ((payload as SettingsStore).isEnabled()) Outcome.positive else null

    /**
     * An empty pattern never matches. lookingAt first checks for a prefix match, and only then
     * must the whole sequence match. For example, pattern \d{3} against "1234" passes lookingAt
     * but fails matches, so the result is false.
     */
    fun matchesPattern(sequence: CharSequence, descriptor: NumberDescriptor): Boolean {
        val pattern = descriptor.pattern
        if (pattern.length == 0) {
            return false
        }
        val matcher = (payload as PatternCache).patternFor(pattern).matcher(sequence)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * The four cost-model methods pass their arguments unchanged to the q_2 payload set up by the
     * kind-2 constructor.
     */
    override fun computeCost(
        totalItems: MotionVector,
        remaining: MotionVector,
        start: MotionVector,
    ): Long = (payload as com.google.firebase.messaging.q_2).c(totalItems, remaining, start)

    override fun advanceBy(
        videoDuration: Long,
        start: MotionVector,
        totalItems: MotionVector,
        remaining: MotionVector,
    ): MotionVector = (payload as com.google.firebase.messaging.q_2).k(videoDuration, start, totalItems, remaining)

    override fun resolveAt(
        totalItems: Long,
        percentage: MotionVector,
        start: MotionVector,
        videoDuration: MotionVector,
    ): MotionVector = (payload as com.google.firebase.messaging.q_2).o(totalItems, percentage, start, videoDuration)

    override fun resolveFirst(
        start: MotionVector,
        end: MotionVector,
        videoDuration: MotionVector,
    ): MotionVector = (payload as com.google.firebase.messaging.q_2).n(start, end, videoDuration)

    /**
     * These answers are the same for every kind: the default is 0, nothing is ever skipped, and
     * clear does nothing.
     */
    override fun getDefaultValue(): Long = 0L

    override fun isSkipped(): Boolean = false

    override fun clear() = Unit

    /**
     * The animation starts from value 0 at the fling velocity, with the MotionSpec payload as the
     * spec. The animate result is cast to ScrollResult.
     */
    override suspend fun performFling(
        handle: ScrollHandle,
        offset: Float,
        velocity: Float,
        onUpdate: OffsetCallback,
    ): ScrollResult =
        ScrollAnimations.animate(
            handle,
            offset,
            MotionStates.create(0.0f, velocity, 28),
            payload as MotionSpec,
            onUpdate,
        ) as ScrollResult

    /**
     * A null result from the wrapped provider becomes a NullPointerException instead of being
     * returned.
     */
    override fun provide(): Any {
        val result = (payload as ValueProvider).provide() as ServiceComponent?
        if (result == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return result
    }

    /**
     * Copies the Trace payload into a TraceRecord. The copy covers the name, the start time, the
     * duration from start to end, every counter, nested subtraces, the attributes and the non-null
     * sessions.
     */
    fun buildTraceProto(): TraceRecord {
        val values = TraceRecord.newBuilder()
        val trace = payload as Trace
        values.setName(trace.name)
        values.setStartTime(trace.startTime.d)
        values.setDuration(trace.startTime.b(trace.endTime))
        for (counter in trace.counterNameToCounterMap.values as Collection<TraceCounter>) {
            val name = counter.name
            values.putCounter(counter.count.get(), name)
        }
        val subtraces = trace.subtraces

        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Each subtrace is converted by its own kind-21 handler, so the record nests as
                // deeply as the trace tree does.
                values.addSubtrace(StartupEventHandler(21, subtrace).buildTraceProto())
            }
        }

        val attributes = trace.getAttributes()
        // copyOnWrite comes before each direct write to values.instance, so attributes and
        // sessions land on the builder's own mutable message.
        values.copyOnWrite()
        TraceRecord.mutableAttributes(values.instance as TraceRecord).putAll(attributes)

        val proto: List<SessionInfo>
        // Sessions are copied under the list's own lock, with nulls skipped, so later changes to
        // the trace's list do not reach this record.
        synchronized(trace.sessions) {
            val list = ArrayList<SessionInfo>()
            for (session in trace.sessions as List<SessionInfo?>) {
                if (session != null) {
                    list.add(session)
                }
            }
            proto = Collections.unmodifiableList(list)
        }

        val buildArray = SessionInfo.toProtos(proto)
        // toProtos may return null, and in that case no sessions are added.
        if (buildArray != null) {
            val buildList = Arrays.asList(*buildArray)
            values.copyOnWrite()
            TraceRecord.addAllSessions(values.instance as TraceRecord, buildList)
        }

        return values.build() as TraceRecord
    }

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun findBinding(key: CacheKey): CacheValue? = null

    // Drops children that no longer track any pointer.
    fun pruneInactive(event: EventContext) {
        val value = payload as NodeVector
        // Iterating from the end keeps indices valid after removeAt. With size 3, index 2 is
        // removed before index 1 is checked.
        for (i in value.size - 1 downTo 0) {
            if ((value.content[i] as HitNode).pointerIds.size == 0) {
                value.removeAt(i)
            }
        }
    }

    // Cancels and removes detached children; the others prune their own subtrees.
    fun pruneAndLayout() {
        var i = 0
        while (true) {
            // The loop ends when i reaches the current size, which shrinks as detached children
            // are removed.
            val value = payload as NodeVector
            if (i >= value.size) {
                return
            }
            val child = value.content[i] as HitNode
            if (!child.modifierNode.isAttached) {
                child.dispatchCancel()
                value.removeAt(i)
                // i is not incremented here, because removeAt has shifted the next child into slot
                // i.
                continue
            }
            i += 1
            child.removeDetachedNodes()
        }
    }

    /**
     * If the scoped block throws CancellationException, the check counts as passed and returns
     * true instead of propagating the exception.
     */
    suspend fun runSuspendingCheck(
        updates: ArrayList<*>,
        contentValues: List<*>,
    ): Boolean {
        try {
            return Scopes.runInScope(SuspendingCheckBlock(updates, contentValues, null)) as Boolean
        } catch (_: CancellationException) {
            return true
        }
    }

    override fun isBlockNode(key: CacheKey): Boolean = false

    override fun appendSpaceIfNeeded(
        current: DomNode,
        depth: Int,
    ) {
        // After a block element, one space is added when the next sibling is text or a non-block
        // element. No space is added if the buffer already ends in whitespace, so block text does
        // not run into what follows.
        if (current is ElementNode) {
            val next = current.nextSibling()
            if (current.tag.isBlock && (next is TextSegment || next is ElementNode && !next.tag.formatsAsBlock)) {
                val value = payload as StringBuilder
                if (!TextSegment.endsWithWhitespace(value)) {
                    value.append(' ')
                }
            }
        }
    }

    override fun appendNode(
        node: DomNode,
        depth: Int,
    ) {
        val value = payload as StringBuilder
        if (node is TextSegment) {
            val wholeText = node.wholeText()
            // Text outside a whitespace-preserving parent is normalized. Whether the buffer
            // already ends in whitespace is passed in, so runs are not doubled. Raw text and
            // preserved text are appended as is.
            if (!ElementNode.preservesWhitespace(node.parent) && node !is RawTextNode) {
                Whitespace.appendNormalized(wholeText, value, TextSegment.endsWithWhitespace(value))
            } else {
                value.append(wholeText)
            }
        } else if (node is ElementNode) {
            // A block element or br adds a separating space, but never at the very start of the
            // buffer or after existing whitespace.
            if (value.length > 0 && (node.tag.isBlock || node.hasName("br")) && !TextSegment.endsWithWhitespace(value)) {
                value.append(' ')
            }
        }
    }

    // Every child is dispatched to; the result tells whether any of them handled the event.
    fun dispatchAll(
        changes: androidx.collection.m,
        coordinates: CoordinateSpace,
        event: EventContext,
        isInBounds: Boolean,
    ): Boolean {
        val value = payload as NodeVector
        val size = value.size
        var dispatched = false
        // do-while needs at least one element, hence the size guard.
        if (size > 0) {
            val content = value.content
            var i = 0
            do {
                // dispatchEvent comes before the ||, so every child still receives the event after
                // another has handled it. With the operands swapped, the loop would short-circuit.
                dispatched = (content[i] as HitNode).dispatchEvent(changes, coordinates, event, isInBounds) || dispatched
                i += 1
            } while (i < size)
        }
        return dispatched
    }

    override fun getChildViewAt(index: Int): View = (payload as ListLayout).childAt(index)

    override fun getChildViewCount(): Int = (payload as ListLayout).paddingTop()

    override fun getRemainingCount(): Int = (payload as ListLayout).let { it.height - it.paddingBottom() }

    /**
     * Extends the top edge upward by the item's inset and top margin. For example, top 100, inset
     * 8 and margin 4 give 88.
     */
    override fun getTopWithMargin(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.top -
            (view.layoutParams as ItemLayoutParams).insets.top -
            layoutParams.topMargin
    }

    /**
     * The same adjustment downward: bottom 200, inset 8 and margin 4 give 212.
     */
    override fun getBottomWithMargin(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.bottom + (view.layoutParams as ItemLayoutParams).insets.bottom + layoutParams.bottomMargin
    }

    /**
     * Kind 27 wraps the ContentInfo text in ContentInfoCompat{...}; other kinds use the default
     * form.
     */
    override fun toString(): String =
        when (kind) {
            27 -> "ContentInfoCompat{" + (payload as ContentInfo) + "}"
            else -> super.toString()
        }

    override fun reportInstallResult(
        diagnosticCode: Int,
        serializable: Serializable?,
    ) {
        // Unlisted codes such as 9 map to an empty string.
        val str = when (diagnosticCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 are logged as errors, with the serializable used as the Throwable
        // cause. Every other code is logged at debug level. In all cases the receiver is given the
        // raw code.
        if (diagnosticCode != 6 && diagnosticCode != 7 && diagnosticCode != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(diagnosticCode)
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns the kind-1 ViewState payload whatever the key.
     */
    override fun get(key: Int): UiEvent = payload as ViewState

    override fun submitEvent(
        key: CacheKey,
        image: ImageData,
        extras: Map<*, *>,
        size: Long,
    ) {
        (payload as WeakEntryCache).put(key, image, extras, size)
    }

    companion object {
        private fun initialValue(kind: Int): Any? =
            when (kind) {
                20 -> NodeVector(
                    arrayOfNulls<HitNode>(16),
                )
                22 -> PatternCache(100)
                else -> null
            }

        /**
         * Builds one row of ArcSegments for each interval between consecutive offsets. Segment j
         * of row i joins point pair j of stops[i] to the same pair in stops[i + 1]. stops
         * therefore needs one more row than there are intervals.
         */
        private fun buildWeights(
            value: IntArray,
            offsets: FloatArray,
            stops: Array<FloatArray>,
        ): Array<Array<ArcSegment?>?> {
            val count = offsets.size - 1
            val array = arrayOfNulls<Array<ArcSegment?>>(count)
            var lastMode = 1
            var mode = 1
            for (i in 0 until count) {
                // Modes 1 and 2 also set the remembered orientation; mode 3 flips it.
                when (value[i]) {
                    // Code 0 uses mode 3 without changing the remembered value.
                    0 -> mode = 3
                    1 -> {
                        lastMode = 1
                        mode = lastMode
                    }
                    2 -> {
                        lastMode = 2
                        mode = lastMode
                    }
                    3 -> {
                        // Starting from 1, two code-3 intervals in a row give modes 2 and then 1.
                        lastMode = if (lastMode != 1) 1 else 2
                        mode = lastMode
                    }
                    4 -> mode = 4
                    5 -> mode = 5
                }
                val points = stops[i]
                // This is half the value count rounded up; for example, 4 values give 2 segments.
                val segmentCount = points.size % 2 + points.size / 2
                val segments = arrayOfNulls<ArcSegment>(segmentCount)
                for (j in 0 until segmentCount) {
                    val index = j * 2
                    val startPoints = stops[i]
                    val endPoints = stops[i + 1]
                    segments[j] = ArcSegment(
                        mode,
                        offsets[i],
                        offsets[i + 1],
                        startPoints[index],
                        startPoints[index + 1],
                        endPoints[index],
                        endPoints[index + 1],
                    )
                }
                array[i] = segments
            }

            return array
        }

        /**
         * Controller choice by API level: 35 and above, 30 to 34, 26 to 29, then anything older.
         * Each controller gets the window and a keyboard controller built on contentView.
         */
        private fun windowController(
            contentView: View,
            window: Window,
        ): Any {
            val keyboard = KeyboardController(contentView)
            val sdk = Build.VERSION.SDK_INT
            return if (sdk >= 35) {
                InsetsControllerApi35(window, keyboard)
            } else if (sdk >= 30) {
                InsetsControllerApi30(window, keyboard)
            } else if (sdk >= 26) {
                InsetsControllerApi26(window, keyboard)
            } else {
                LegacyInsetsController(window, keyboard)
            }
        }
    }
}
