/*
 * SessionManager keeps four untyped slots whose meaning is set by whichever constructor or caller
 * filled them, and each method casts the slots to the types it needs. Calling a method on an
 * instance filled for a different role fails with a ClassCastException. The roles are: a hub state
 * machine and connection guarded by a ReentrantLock; system id records in a work database; a list
 * of library versions; a queue of lifecycle messages; an expression evaluator with its scopes;
 * per-member record buckets; and dependency ordering. Methods that share a role share that lock,
 * store or queue through the same slots.
 */
package app.dispatch3

import android.content.Context
import android.os.Message
import android.util.Log
import android.util.SparseArray
import androidx.work.impl.WorkDatabase_Impl
import annotations.AnnotationLoader
import app.core2.PushNotifier
import app.data2.ItemLoader
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.flags.FlagReader
import app.settings2.ItemNameAttributeFlag
import app.settings2.MySchedulePinpointAttributeNameFlag
import app.ui.helpers.ComposeHelpers
import binding.ItemFieldReader
import bot.BotPlugin
import com.synotec.presents.R
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.internal.measurement.K2_2
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.gms.internal.measurement.Q_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.y2_2
import config.ApiConfig
import dbutil.DbUtil
import events.EventsResponse
import hub.HubState
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import libraries.LibraryVersionItem
import logging.HubLogger
import names.ClassIdentifier
import plugins.PluginRegistry
import pools.ObjectPool
import sessions.LifecycleEventsTask
import signatures.MemberKey
import sources.SourceRef
import sqlite.SqlQuery
import storage.LibraryStore
import storage.RecordInserter
import tracing.stopTrace
import tracing.tracer
import transport.TransportConnection
import viewstate.ViewState
import viewstate.ViewStateSnapshot
import visitors.ArgumentVisitor
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext

class SessionManager {

    // Generic slots; what each one holds depends on the constructor that filled it.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Stores the four values as given, without checks, so the caller decides which role the
     * instance plays.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kind 9 builds an evaluator, kind 15 builds the collections that visit expects, and any other
     * kind fills the slots with empty collections.
     */
    constructor(kind: Int) {
        when (kind) {
            9 -> {
                // Seven operation groups are registered (codes 0 to 5 and 7), and s_2(6) is kept
                // as the fallback rather than registered.
                val evaluator = Evaluator(16)
                evaluator.operations = HashMap<Any?, Any?>()
                evaluator.fallback = s_2(6)
                val bitwise = s_2(0)
                val bitwiseOps = bitwise.a
                bitwiseOps.add(E_2.BITWISE_AND)
                bitwiseOps.add(E_2.BITWISE_LEFT_SHIFT)
                bitwiseOps.add(E_2.BITWISE_NOT)
                bitwiseOps.add(E_2.BITWISE_OR)
                bitwiseOps.add(E_2.BITWISE_RIGHT_SHIFT)
                bitwiseOps.add(E_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOps.add(E_2.BITWISE_XOR)
                evaluator.register(bitwise)
                val comparison = s_2(1)
                val comparisonOps = comparison.a
                comparisonOps.add(E_2.EQUALS)
                comparisonOps.add(E_2.GREATER_THAN)
                comparisonOps.add(E_2.GREATER_THAN_EQUALS)
                comparisonOps.add(E_2.IDENTITY_EQUALS)
                comparisonOps.add(E_2.IDENTITY_NOT_EQUALS)
                comparisonOps.add(E_2.LESS_THAN)
                comparisonOps.add(E_2.LESS_THAN_EQUALS)
                comparisonOps.add(E_2.NOT_EQUALS)
                evaluator.register(comparison)
                val control = s_2(2)
                val controlOps = control.a
                controlOps.add(E_2.APPLY)
                controlOps.add(E_2.BLOCK)
                controlOps.add(E_2.BREAK)
                controlOps.add(E_2.CASE)
                controlOps.add(E_2.DEFAULT)
                controlOps.add(E_2.CONTINUE)
                controlOps.add(E_2.DEFINE_FUNCTION)
                controlOps.add(E_2.FN)
                controlOps.add(E_2.IF)
                controlOps.add(E_2.QUOTE)
                controlOps.add(E_2.RETURN)
                controlOps.add(E_2.SWITCH)
                controlOps.add(E_2.TERNARY)
                evaluator.register(control)
                val logical = s_2(3)
                val logicalOps = logical.a
                logicalOps.add(E_2.AND)
                logicalOps.add(E_2.NOT)
                logicalOps.add(E_2.OR)
                evaluator.register(logical)
                val loops = s_2(4)
                val loopOps = loops.a
                loopOps.add(E_2.FOR_IN)
                loopOps.add(E_2.FOR_IN_CONST)
                loopOps.add(E_2.FOR_IN_LET)
                loopOps.add(E_2.FOR_LET)
                loopOps.add(E_2.FOR_OF)
                loopOps.add(E_2.FOR_OF_CONST)
                loopOps.add(E_2.FOR_OF_LET)
                loopOps.add(E_2.WHILE)
                evaluator.register(loops)
                val arithmetic = s_2(5)
                val arithmeticOps = arithmetic.a
                arithmeticOps.add(E_2.ADD)
                arithmeticOps.add(E_2.DIVIDE)
                arithmeticOps.add(E_2.MODULUS)
                arithmeticOps.add(E_2.MULTIPLY)
                arithmeticOps.add(E_2.NEGATE)
                arithmeticOps.add(E_2.POST_DECREMENT)
                arithmeticOps.add(E_2.POST_INCREMENT)
                arithmeticOps.add(E_2.PRE_DECREMENT)
                arithmeticOps.add(E_2.PRE_INCREMENT)
                arithmeticOps.add(E_2.SUBTRACT)
                evaluator.register(arithmetic)
                val values = s_2(7)
                val valueOps = values.a
                valueOps.add(E_2.ASSIGN)
                valueOps.add(E_2.CONST)
                valueOps.add(E_2.CREATE_ARRAY)
                valueOps.add(E_2.CREATE_OBJECT)
                valueOps.add(E_2.EXPRESSION_LIST)
                valueOps.add(E_2.GET)
                valueOps.add(E_2.GET_INDEX)
                valueOps.add(E_2.GET_PROPERTY)
                valueOps.add(E_2.NULL)
                valueOps.add(E_2.SET_PROPERTY)
                valueOps.add(E_2.TYPEOF)
                valueOps.add(E_2.UNDEFINED)
                valueOps.add(E_2.VAR)
                evaluator.register(values)
                // After this block, first holds the evaluator, third the root scope, second a
                // child of that root, and fourth the holder of the require map.
                first = evaluator
                val scope = Scope(null, evaluator)
                third = scope
                second = scope.createChild()
                val requires = K2_2()
                requires.d = HashMap<Any?, Any?>()
                fourth = requires
                // The name "require" is defined on the root scope, so the child in second can
                // resolve it as well, assuming lookups go up to the parent.
                scope.define("require", r4_2(requires))
                val platform = e0_2()
                (requires.d as HashMap<String, Any?>).put("internal.platform", platform)
                // The counter starts at 0.0 and is defined on the root scope, next to "require".
                scope.define("runtime.counter", com.google.android.gms.internal.measurement.g_2(0.0))
            }
            // The pool has capacity 10, second maps each node to its list of dependencies for
            // visit, and third and fourth are empty working collections.
            15 -> {
                first = ObjectPool(10)
                second = androidx.collection.I_2<Any?, Any?>(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
            else -> {
                first = androidx.collection.f_2<Any?, Any?>(0)
                second = SparseArray<Any?>()
                third = androidx.collection.m<Any?>(null)
                fourth = androidx.collection.f_2<Any?, Any?>(0)
            }
        }
    }

    /**
     * Third and fourth both point to the same store: flush writes through third and
     * parameterVisitor reads through fourth. Second starts empty and collects records until flush
     * runs.
     */
    constructor(store: Z1_2, signature: MemberKey) {
        fourth = store
        third = store
        first = signature
        second = ArrayList<Any?>()
    }

    constructor()

    /**
     * Compare-and-set under the lock in second. The state in fourth changes only if it is the same
     * object as connectionState. For example, a call to go from A to B while the state is C leaves
     * C in place and throws a message that names A, B and C.
     */
    fun transition(connectionState: HubState, newState: HubState) {
        val logger = this.first as HubLogger
        val lock = this.second as ReentrantLock
        lock.lock()
        try {
            logger.debug("The HubConnection is attempting to transition from the {} state to the {} state.", connectionState, newState)
            val state = this.fourth as HubState?
            if (state === connectionState) {
                this.fourth = newState
                return
            }
            logger.error(connectionState, newState, state)
            val actualState = this.fourth as HubState?
            val msg = "The HubConnection failed to transition from the '$connectionState' state to the '$newState' state because it was actually in the '$actualState' state."
            throw RuntimeException(msg)
        } finally {
            lock.unlock()
        }
    }

    // Depth-first walk that appends each node after all of its dependencies.
    fun visit(experiment: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        // A node already in the output is done, so a shared dependency is appended only once.
        if (list.contains(experiment)) return
        // The set holds the nodes on the current path. If A depends on B and B depends on A, A is
        // met again while still in the set, and the walk throws.
        if (set.contains(experiment)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        set.add(experiment)
        // A node with no entry in the dependency map counts as having no dependencies. With A→B
        // and B→C, the list ends up as [C, B, A].
        for (it in (this.second as androidx.collection.I_2<Any?, Any?>).get(experiment) as ArrayList<Any?>? ?: emptyList()) {
            visit(it, list, set)
        }
        // The node is removed from the path before it is appended, so a later branch that reaches
        // it again sees it in the list rather than in the set.
        set.remove(experiment)
        list.add(experiment)
    }

    /**
     * Reads the connection under the same lock that transition uses, so the read cannot interleave
     * with a state change. It throws if no connection is set.
     */
    fun getConnection(): TransportConnection {
        val lock = this.second as ReentrantLock
        lock.lock()
        return try {
            this.third as TransportConnection? ?: throw RuntimeException("Connection is not active.")
        } finally {
            lock.unlock()
        }
    }

    /**
     * Unlike getConnection, this reads without the lock. A true skipCheck returns null when there
     * is no connection, and a null skipCheck throws because of the !! operator.
     */
    fun connection(skipCheck: Boolean?): TransportConnection? {
        if (!skipCheck!! && (this.third as TransportConnection?) == null) {
            throw RuntimeException("Connection is not active.")
        }
        return this.third as TransportConnection?
    }

    /**
     * Looks up one row by work spec id and generation. Only the first row of the cursor is used,
     * and no match gives null.
     */
    fun getSystemIdRecord(id: WorkGenerationId): SystemIdRecord? {
        val query = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        query.bindString(1, id.workSpecId)
        query.bindLong(2, id.generation.toLong())
        val db = this.first as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor = DbUtil.query(db, query)
        try {
            // Each column index lookup throws if the column is missing. The finally block still
            // closes the cursor and releases the query.
            val idxSpecId = ComposeHelpers.getColumnIndexOrThrow(cursor, "work_spec_id")
            val idxGeneration = ComposeHelpers.getColumnIndexOrThrow(cursor, "generation")
            val idxSystemId = ComposeHelpers.getColumnIndexOrThrow(cursor, "system_id")
            return if (cursor.moveToFirst()) {
                SystemIdRecord(
                    cursor.getString(idxSpecId),
                    cursor.getInt(idxGeneration),
                    cursor.getInt(idxSystemId),
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * The insert commits only if it returns without throwing. Otherwise endTransaction ends the
     * transaction without marking it successful.
     */
    fun insertSystemIdRecord(systemIdInfo: SystemIdRecord) {
        val db = this.first as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (this.second as RecordInserter).insert(systemIdInfo)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * For each (identifier, display id) pair in fourth, finds the installed library with the same
     * id. Pairs with no installed match are dropped by mapNotNull.
     */
    suspend fun libraryVersions(): List<LibraryVersionItem> {
        val installedPackages = (this.first as LibraryStore).loadLibraries()
        val selectedPackages = this.fourth as List<Pair<String, String>>

        return selectedPackages.mapNotNull { pkg ->
            val identifier = pkg.first
            val packageId = pkg.second
            val metadata = installedPackages.find { it.id == identifier }

            metadata?.let {
                val packageMetadata = it.id
                val plugins = this.second as PluginRegistry
                // A null name becomes "Not installed". The bot library shows its version only when
                // the plugin registry finds BotPlugin, and the crowdconnected entry always
                // resolves to null after the check call.
                val resolvedName = when {
                    packageMetadata == "com.synotec.presents.axs.bot:axs-bot" -> {
                        plugins.find(BotPlugin::class.java)?.let { _ -> it.version }
                    }
                    packageMetadata == "net.crowdconnected.android.core:android-core" -> {
                        ComposeHelpers.checkNotRemoteMarker(plugins)
                        null
                    }
                    packageMetadata == "com.shopify:checkout-sheet-kit" -> {
                        // Both Shopify libraries show their version only when getR8Extension
                        // returns a non-null value for the registry.
                        if (ComposeHelpers.getR8Extension(plugins) != null) it.version else null
                    }
                    packageMetadata == "com.shopify.mobilebuysdk:buy3" -> {
                        if (ComposeHelpers.getR8Extension(plugins) != null) it.version else null
                    }
                    else -> it.version
                }

                val text = resolvedName?.let { n ->
                    (this.third as Context).getString(R.string.plugins_settings_plugin_version, n)
                } ?: "Not installed"

                // The item is keyed by the display id from the pair, not by the library id that
                // was matched.
                LibraryVersionItem(packageId, text)
            }
        }
    }

    /**
     * Takes the same lock as transition and getConnection, and must be paired with unlock on the
     * same thread.
     */
    fun lock() {
        (this.second as ReentrantLock).lock()
    }

    /**
     * Under the lock in fourth, a non-null snapshot replaces third. A null snapshot leaves the
     * previous one. The callback then receives the two states in first and second while the lock
     * is still held.
     */
    fun update(viewState: ViewStateSnapshot?, batchProcessor: (ViewState, ViewState) -> Unit) {
        val lock = this.fourth as ReentrantLock
        try {
            lock.lock()
            if (viewState != null) {
                this.third = viewState
            }
            batchProcessor.invoke(this.first as ViewState, this.second as ViewState)
        } finally {
            lock.unlock()
        }
    }

    /**
     * offer does not block, so if the deque is at capacity the message is only logged and then
     * lost.
     */
    fun queueMessage(message: Message) {
        val queue = this.third as LinkedBlockingDeque<Message>
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${queue.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    /**
     * Queued messages are drained in order and the new message is appended last, so the task
     * receives the backlog followed by the cause message. Message.obtain uses 0 for both
     * arguments.
     */
    fun sendLifecycleEvent(causeMessage: Int) {
        val ready = ArrayList<Message>()
        (this.third as LinkedBlockingDeque<Message>).drainTo(ready)
        ready.add(Message.obtain(null, causeMessage, 0, 0))
        CoroutineScope(this.first as CoroutineContext).launch(block = LifecycleEventsTask(this, ready, null))
    }

    fun unlock() {
        (this.second as ReentrantLock).unlock()
    }

    suspend fun updateEventCategories(activeIds: List<Int>) {
        // A missing attribute name flag ends the call before any events are loaded, and no
        // attribute update is sent.
        val title = FlagReader.readString(this.first as UrlRewriter, MySchedulePinpointAttributeNameFlag, null) ?: return
        val events = ItemRepository.loadEvents(this.second as ItemRepository, null)
        val categories = events
            .filter { activeIds.contains(it.itemId) }
            .map { ownedEvent ->
                val item = (this.third as ItemLoader).loadItem(ownedEvent.itemId)
                // Uses the item's name attribute when the item and the attribute are both present.
                // Otherwise it falls back to the event name in lower case, so "Main Stage" becomes
                // "main stage".
                item?.let { ItemFieldReader.read(it, ItemNameAttributeFlag, null) }
                    ?: ownedEvent.name.lowercase()
            }
        (this.fourth as PushNotifier).updateAttribute(title, categories)
    }

    /**
     * An empty record list is not written. Otherwise the list is stored under the member key in
     * first and replaces any earlier list for that key.
     */
    fun flush() {
        val recordsState = this.second as ArrayList<Any?>
        if (recordsState.isEmpty()) return
        val backingMap = (this.third as Z1_2).f as HashMap<MemberKey, Any?>
        backingMap.put(this.first as MemberKey, recordsState)
    }

    fun parameterVisitor(depth: Int, exception: ClassIdentifier, duration: SourceRef): ArgumentVisitor {
        // The key is the member signature plus "@" plus depth, so depth 2 of signature sig becomes
        // "sig@2".
        val tracker = MemberKey((this.first as MemberKey).signature + "@" + depth)
        val stores = this.fourth as Z1_2
        // getOrPut creates the bucket only once per key, so repeated calls for the same depth add
        // to the same list.
        val bucket = (stores.f as HashMap<MemberKey, MutableList<Any?>>).getOrPut(tracker) { ArrayList() }
        return (stores.e as AnnotationLoader).loadAnnotation(exception, duration, bucket)
    }

    /**
     * Runs the phases in order and returns the result of the last one. With no phases it returns
     * n_2.j0 unchanged.
     */
    fun execute(activity: Scope, vararg phases: P1_2): com.google.android.gms.internal.measurement.n_2 {
        var result: com.google.android.gms.internal.measurement.n_2 = com.google.android.gms.internal.measurement.n_2.j0

        phases.forEach { record ->
            result = y2_2.c(record)
            Q_2.h(this.third as Scope)

            // Only results of type q_2 or o_2 go through the evaluator in first with the given
            // scope. Any other result is returned as it is.
            if (result is com.google.android.gms.internal.measurement.q_2 || result is com.google.android.gms.internal.measurement.o_2) {
                result = (this.first as Evaluator).evaluate(activity, result)
            }
        }

        return result
    }

    companion object {

        @JvmStatic
        suspend fun fetchEvents(item: SessionManager, position: Int): EventsResponse {
            val traceId = tracer.startTrace("axs_bot_data_fetch_time")
            val url = URLBuilder((item.first as ApiConfig).baseUrl)
                .appendPathSegments("events-$position.json")
                .build()
            val response = (item.second as HttpClient).get(url)
            val body: String = response.body()
            val result = (item.third as Json).decodeFromString(EventsResponse.serializer(), body)
            // The trace is stopped only after decoding succeeds, and it is tagged with the source
            // and the number of events decoded.
            tracer.stopTrace(traceId, "source" to "events", "count" to result.events.size.toString())
            return result
        }

        @JvmStatic
        fun latestMessage(item: SessionManager, original: ArrayList<Message>, layoutParams: Int): Message? {
            return original
                .filter { it.what == layoutParams }
                .maxWithOrNull { message, emphasisAttr -> (message.getWhen().compareTo(emphasisAttr.getWhen())) }
        }
    }
}
