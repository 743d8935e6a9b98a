/*
 * Bundles many unrelated small behaviours into one class: the integer kind, fixed at construction,
 * decides which methods make sense, and primary and secondary hold that behaviour's state, cast to
 * the expected type on each use. Each secondary constructor picks a kind and fills the two fields,
 * so a caller must build the instance that matches the methods it will call. Most methods cast
 * without checking kind, so calling one on an instance built for another behaviour fails with a
 * ClassCastException. The companion holds static helpers for layout position dispatch,
 * current-instance lookup, no-value checks and JSON string quoting.
 */
package app.dispatch3

import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.work.impl.WorkDatabase_Impl
import api.RemoteCall
import binary.KotlinClassMatch
import bytes.ByteSelector
import bytes.ByteSequence
import bytes.ByteSink
import classid.ClassIdentifier
import client.Checks
import clientlog.ReferrerLog
import com.android.installreferrer.api.InstallReferrerStateListener
import com.belrelia.sdk.ui.utils.MarkerSelector
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.x2_2
import com.google.android.gms.internal.measurement.zzhd
import deeplink.AdInfo
import deeplink.HardwareId
import deeplink.InstallSource
import deeplink.LinkLogger
import deeplink.LinkManager
import deserialization.ClassDeserializer
import feature.Feature
import feed.AdsProvider
import feed.ItemsProvider
import finder.ClassFileFinder
import flows.MappedFlow
import geofence.GeofenceRequest
import imaging.ImageTarget
import installclient.ReferrerConnection
import json.JsonEscapes
import jsonconfig.JsonHolder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import lazylist.LazyScrollState
import lazylist.ScrollBlock
import loading.LoadDataBlock
import location.CallbackStatusListener
import location.LocationClient
import location.LocationServiceProxy
import location.ParcelWriter
import location.StatusListener
import lookup.ClassLookups
import maps.MapViewWrapper
import matchers.ItemPredicate
import messaging.ExecutorHolder
import messaging.RpcClient
import messaging.RpcContinuations
import metadata.ClassDataResult
import metadata.ClassDataSource
import modifier.ModifierElementNode
import modules.FeedModule
import mutation.MutationPriority
import net.ConverterFactory
import net.DefaultConverterFactory
import net.RestClient
import net.RuntimePlatform
import node.DelegatingElement
import node.LayoutPhase
import node.NodeUtils
import node.PositionAwareNode
import node.TreeNode
import observer.GservicesObserver
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import pager.PagerScrollState
import pairs.NamedPair
import pinops.PinIdPredicate
import pins.MapPin
import prefs.LinkPrefs
import reactive.SingleResultObserver
import referrer.ReferrerResult
import reflectjava.ClassIds
import scroll.ScrollableStateAdapter
import scroll.ScrollableTarget
import serialization.CachedSerializer
import serialization.SerializerCacheLookup
import serializers.ValueSerializer
import storage.PreferenceStore
import subscription.SubscriptionHandle
import support.SupportUtils
import sync.RequestTracker
import tasks.PendingTask
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskSource
import vector.NodeVector
import version.MetadataVersionInfo
import widget.HolderInfo
import widget.HolderRecord
import widget.ItemHolder
import workdb.DependencyInsertAdapter
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * Combines several small behaviours; [kind] selects which one an instance provides,
 * and [primary] and [secondary] hold that behaviour's state.
 */
class MultiTypeHandler(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : TaskContinuation, RemoteCall, ScrollableTarget, InstallReferrerStateListener, SingleResultObserver,
    ClassDataSource, ImageTarget, TaskCompleteListener, SerializerCacheLookup {

    // Takes the two values in the opposite order to the primary constructor.
    constructor(kind: Int, secondary: Any?, primary: Any?, swapped: Boolean) : this(kind, primary, secondary)

    /**
     * The Boolean is ignored; the instance gets the given kind with both fields null.
     */
    constructor(kind: Int, z: Boolean) : this(kind, null, null)

    /**
     * Kind 13 keeps the ads provider in primary and the items provider in secondary; the module
     * argument is not stored.
     */
    constructor(
        module: FeedModule?,
        adsProvider: AdsProvider,
        itemsProvider: ItemsProvider
    ) : this(13, adsProvider, itemsProvider)

    /**
     * Kind 22 supplies buildRetrofit: the HTTP client goes in primary and the converter factory in
     * secondary.
     */
    constructor(
        client: OkHttpClient,
        jsonConverter: ConverterFactory
    ) : this(22, client, jsonConverter)

    /**
     * Kind 29 records the listener together with the thread that ran this constructor.
     */
    constructor(
        errorListener: Any?
    ) : this(29, errorListener, Thread.currentThread())

    /**
     * Kind 0 serves getDependentWorkIds, which reads the database from primary.
     */
    constructor(db: WorkDatabase_Impl?) : this(0, db, DependencyInsertAdapter(db, 2))

    /**
     * Kinds 8 and 9 get a node vector with an initial capacity of 16, and kind 9 also gets a
     * reference queue. Every other kind gets the holder-to-record map in primary and the
     * id-to-holder array in secondary, which setFlagCallback, popInfo, clearDisappearedFlag and
     * removeHolder rely on.
     */
    constructor(
        kind: Int
    ) : this(kind, null, null) {
        when (kind) {
            8 -> this.primary = NodeVector(arrayOfNulls<TreeNode>(16))
            9 -> {
                this.primary = NodeVector(arrayOfNulls<Reference<*>>(16))
                this.secondary = ReferenceQueue<Any>()
            }
            else -> {
                this.primary = SimpleArrayMap<ItemHolder, HolderRecord>(0)
                this.secondary = LongSparseArray<ItemHolder>()
            }
        }
    }

    constructor(mapView: MapViewWrapper, selector: MarkerSelector?) : this(19, mapView, selector)

    /**
     * Kind 26 prepares getStringResource. Any other kind keeps the context in secondary and starts
     * a blank AdInfo in primary, with a null ad id and state 0, for getAppVersion and
     * getHardwareId.
     */
    constructor(context: Context?, kind: Int) : this(kind, null, null) {
        when (kind) {
            26 -> {
                Checks.checkNotNull(context)
                val resources = context!!.resources
                this.primary = resources
                // Stores the package that owns the starting theme, so later string lookups search
                // that package's resources.
                this.secondary = resources.getResourcePackageName(R.style.Theme_App_Starting)
            }
            else -> {
                this.secondary = context
                val y = AdInfo()
                y.adId = null
                y.adIdState = 0
                this.primary = y
            }
        }
    }

    /**
     * Kind 25 serves lookupSerializer: the loader makes serializers on demand and the concurrent
     * map caches them per class.
     */
    constructor(featureLoader: ((KClass<*>) -> Any?)?) : this(25, featureLoader, ConcurrentHashMap<Any, Any>())

    /**
     * The adapter wraps the same state that is kept raw in secondary; runWithRetry scrolls through
     * the raw state.
     */
    constructor(f1: PagerScrollState?) : this(16, ScrollableStateAdapter(3, f1), f1)

    constructor(f1: LazyScrollState?) : this(11, ScrollableStateAdapter(1, f1), f1)

    /**
     * Shows the view held in secondary, while hideImage hides the view held in primary, so the two
     * calls may act on different views.
     */
    override fun showDrawable(drawable: Drawable) {
        val imageView = secondary as ImageView
        imageView.visibility = View.VISIBLE
        imageView.setImageDrawable(drawable)
    }

    /**
     * Creates a pooled record for the holder if it has none, then stores the callback as post info
     * and sets bit 8. For example, a record with flags 4 ends with flags 12, so popInfo must clear
     * both bits before the record is recycled.
     */
    fun setFlagCallback(key: ItemHolder, callback: HolderInfo) {
        @Suppress("UNCHECKED_CAST")
        val flags = primary as SimpleArrayMap<ItemHolder, HolderRecord>
        var info = flags.get(key)
        if (info == null) {
            info = HolderRecord.obtain()
            flags.put(key, info)
        }
        info!!.postInfo = callback
        info.flags = info.flags or 8
    }

    override fun hideImage(drawable: Drawable?) {
        val imageView: View = primary as ImageView
        imageView.visibility = View.GONE
    }

    /**
     * Adds the geofence request with its pending intent to the location service, and reports the
     * outcome through a listener bound to the task source.
     */
    override fun accept(client: Any?, source: Any?) {
        val feature = source as TaskSource
        val locationClient = client as LocationClient

        // Prefer the call that reports back through a callback when the service supports it.
        val versionList = locationClient.featureList()
        val geofenceRequest = primary as GeofenceRequest
        val addGeofences = secondary as PendingIntent

        if (versionList != null) {
            val inAppFeatureName = "geofences_with_callback"
            var inAppFeature: Feature? = null

            // Takes the first advertised feature with that exact name; later entries with the same
            // name are ignored.
            for (version in versionList) {
                if (inAppFeatureName == version.name) {
                    inAppFeature = version
                    break
                }
            }

            // Only version 1 or newer of the callback feature is used. A null list, a missing
            // feature or version 0 falls through to the older transaction below.
            if (inAppFeature != null && inAppFeature.version() >= 1L) {
                val proxy = locationClient.remoteService() as LocationServiceProxy
                val listener = CallbackStatusListener(null, feature)
                val parcel = proxy.obtainData()
                // Both paths write the request, then the intent, then the listener binder, and
                // differ only in the listener type and transaction code, 97 or 57.
                ParcelWriter.writeParcelable(parcel, geofenceRequest)
                ParcelWriter.writeParcelable(parcel, addGeofences)
                parcel.writeStrongBinder(listener)
                proxy.transact(parcel, 97)
                return
            }
        }
        val proxy = locationClient.remoteService() as LocationServiceProxy
        val listener = StatusListener(0, feature)
        val parcel = proxy.obtainData()
        ParcelWriter.writeParcelable(parcel, geofenceRequest)
        ParcelWriter.writeParcelable(parcel, addGeofences)
        parcel.writeStrongBinder(listener)
        proxy.transact(parcel, 57)
    }

    /**
     * Scrolls through the state that matches the kind: 11 for the lazy list, any other kind for
     * the pager. The suspension marker is passed back unchanged, so the coroutine machinery can
     * suspend, and any other return becomes Unit.
     */
    override fun runWithRetry(
        r0: MutationPriority,
        n: Function2<Any?, Continuation<Unit>, Any?>,
        d: Continuation<Unit>
    ): Any? {
        return when (kind) {
            11 -> {
                val r = ScrollBlock(this, n, null)
                val a = (secondary as LazyScrollState).scroll(r0, r, d)
                if (a === COROUTINE_SUSPENDED) a else Unit
            }
            else -> {
                val r = ScrollBlock(this, n, null, 0.toByte())
                val a = (secondary as PagerScrollState).scroll(r0, r, d)
                if (a === COROUTINE_SUSPENDED) a else Unit
            }
        }
    }

    /**
     * Builds the REST client from the OkHttp client in primary and the converter factory in
     * secondary. HttpUrl.get throws on a malformed URL.
     */
    fun buildRetrofit(url: String): RestClient {
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        val baseUrl = HttpUrl.get(url)
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val pathSegments = baseUrl.pathSegments()
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        val client = primary as OkHttpClient?
        Objects.requireNonNull(client, "client == null")
        converterFactories.add(DefaultConverterFactory(2))
        val factory = secondary as ConverterFactory?
        Objects.requireNonNull(factory, "factory == null")
        converterFactories.add(factory)
        val callbackExecutor = RuntimePlatform.callbackExecutor
        val platform = RuntimePlatform.support
        val adapterFactories = ArrayList<Any?>(callAdapterFactories)
        val defaultAdapters = platform.defaultCallAdapterFactories(callbackExecutor)
        adapterFactories.addAll(defaultAdapters)
        val defaultConverters = platform.defaultConverterFactories()
        val size = defaultConverters.size
        // Converter order decides which one is tried first: the built-in factory 0, then factory
        // 2, then the supplied factory, then the platform defaults. Call adapters hold only the
        // platform defaults, because the user list stays empty.
        val allConverters = ArrayList<Any?>(converterFactories.size + 1 + size)
        allConverters.add(DefaultConverterFactory(0))
        allConverters.addAll(converterFactories)
        allConverters.addAll(defaultConverters)
        val unmodifiableConverters = Collections.unmodifiableList(allConverters)
        val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)
        defaultAdapters.size
        return RestClient(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor)
    }

    /**
     * If the task succeeded and its Bundle has the "google.messenger" key, resends the Bundle held
     * in secondary through the client and chains the retry continuation on the direct executor.
     * Otherwise the original task is returned unchanged, even if it failed.
     */
    override fun handleMessengerResult(g: PendingTask): Any? {
        var result: PendingTask = g
        val tokenFactory = primary as RpcClient
        if (g.isSuccessful()) {
            val bundle = g.getResult() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = tokenFactory.sendBundle(secondary as Bundle)
                    .continueWithTask(ExecutorHolder.direct, RpcContinuations.retry)
            }
        }
        return result
    }

    /**
     * Removes one pin from a map's saved list. It reads the first value the preference flow emits,
     * treating null as an empty list, drops the pins matched by PinIdPredicate with f1, and writes
     * the rest back as a set of JSON strings under the same key.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun syncPinsByMap(e1: Int, f1: Int) {
        val key = "KEY_MY_PINS_BY_MAP:$e1"
        val stored = MappedFlow((primary as PreferenceStore).observe(key), this, 3).first() as List<MapPin>?
        val mutableList = (stored ?: emptyList()).toMutableList()
        mutableList.removeAll(PinIdPredicate(f1, 0))
        val encoded = mutableList.map {
            (secondary as JsonHolder).json.encodeToString(MapPin.serializer(), it)
        }.toSet()
        (primary as PreferenceStore).putStringSet("KEY_MY_PINS_BY_MAP:$e1", encoded)
    }

    /**
     * Only kind 28 has value equality, as a pair of nullable strings compared field by field; it
     * never equals an instance of another kind. Every other kind keeps identity equality.
     */
    override fun equals(obj: Any?): Boolean {
        if (kind == 28) {
            var equals = false
            if (obj is MultiTypeHandler && obj.kind == 28) {
                // For kind 28 equality holds when both strings match those of the other pair.
                equals = Objects.equals(obj.primary as String?, primary as String?) &&
                    Objects.equals(obj.secondary as String?, secondary as String?)
            }
            return equals
        }
        return super.equals(obj)
    }

    /**
     * Returns null when the finder has no class file for the id under the default metadata
     * version; otherwise the deserializer in secondary reads the match.
     */
    override fun findClassData(classId: ClassIdentifier): ClassDataResult? {
        val deserializationComponentsForJava =
            secondary as ClassDeserializer
        val version = MetadataVersionInfo.defaultVersion
        val kotlinClass: KotlinClassMatch =
            ClassLookups.find(primary as ClassFileFinder, classId, version) ?: return null
        ClassIds.classIdOf(kotlinClass.classFile).equals(classId)
        return deserializationComponentsForJava.readClassData(kotlinClass)
    }

    /**
     * Runs the loading block on the IO dispatcher and suspends the caller until it finishes.
     */
    suspend fun loadData(): Any? {
        return withContext(Dispatchers.IO, LoadDataBlock(this, null))
    }

    /**
     * Matches equals for kind 28 by XOR-ing the two string hashes, with null counting as 0. ("a",
     * "b") hashes to 97 xor 98 = 3; swapped pairs hash the same but are not equal, which hashing
     * allows.
     */
    override fun hashCode(): Int {
        if (kind == 28) {
            val fst = primary as String?
            val first_hashCode = (if (fst != null) fst.hashCode() else 0)
            val snd = secondary as String?
            val second_hashCode = (if (snd != null) snd.hashCode() else 0)
            return first_hashCode xor second_hashCode
        }
        return super.hashCode()
    }

    override fun onPlaceholder(drawable: Drawable?) {
    }

    /**
     * Returns "bnc_no_value" when there is no context, when the package lookup throws (the error
     * is logged) or when the version name is null or empty.
     */
    fun getAppVersion(): String {
        val context = secondary as Context?
        val versionName: String?
        if (context != null) {
            versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                LinkLogger.error("Caught Exception, error obtaining AppVersion " + e.message)
                ""
            }
        } else {
            versionName = ""
        }
        return if (TextUtils.isEmpty(versionName)) "bnc_no_value" else versionName!!
    }

    /**
     * Lists the work spec ids that depend on the given prerequisite id, and returns an empty list
     * when nothing matches.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.bindString(1, id)
        val db = primary as WorkDatabase_Impl
        db.checkTransactionState()
        val cursor = SupportUtils.query(db, query)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Needs an active LinkManager instance: currentInstanceStatic returns null without one, and
     * the !! then throws.
     */
    fun getHardwareId(): HardwareId {
        val hardwareId = HardwareId()
        hardwareId.isReal = true
        hardwareId.id = "bnc_no_value"
        val empty = TextUtils.isEmpty((currentInstanceStatic()!!.primary as AdInfo).adId)
        val context = secondary as Context?
        var string: String? = if (context != null && empty) {
            Settings.Secure.getString(context.contentResolver, "android_id")
        } else {
            null
        }
        if (string == null) {
            string = LinkPrefs.getInstance(context).getString("bnc_randomly_generated_uuid")
            // A missing, empty or "bnc_no_value" stored id is replaced by a new random UUID, which
            // is saved so later calls return the same id. In this fallback isReal is false.
            if (TextUtils.isEmpty(string) || string == "bnc_no_value") {
                string = UUID.randomUUID().toString()
                LinkPrefs.getInstance(context).putString("bnc_randomly_generated_uuid", string)
            }
            hardwareId.isReal = false
        }
        hardwareId.id = string
        return hardwareId
    }

    /**
     * getIdentifier returns 0 when the package has no string with that name, and this method turns
     * that into null rather than letting getString throw.
     */
    fun getStringResource(name: String?): String? {
        val packageName = secondary as String?
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Response code 0 is the install-referrer library's OK result. Only then are the details
     * fetched; any failure to read them resumes with null, and every other code resumes with null
     * too.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        LinkLogger.debug("Caught getGooglePlayStoreReferrerDetails onInstallReferrerSetupFinished response code: $responseCode")
        val client = secondary as ReferrerConnection
        val continuation = primary as CancellableContinuation<ReferrerResult?>
        if (responseCode == 0) {
            val result: ReferrerResult? = try {
                val details = client.fetchDetails()
                val key = InstallSource.Google_Play_Store.getKey()
                val installBegin = details.installBeginTimestampSeconds
                val referrer = details.installReferrer
                val clickTimestamp = details.referrerClickTimestampSeconds
                ReferrerResult(installBegin, clickTimestamp, key, referrer, true)
            } catch (e: Exception) {
                LinkLogger.debug("Caught getGooglePlayStoreReferrerDetails installReferrer exception: $e")
                null
            }
            continuation.resume(result)
        } else {
            continuation.resume(null)
        }
        // After resuming, the client is marked with state 3, and the service connection is unbound
        // and dropped, so this listener finishes the client's lifecycle.
        client.state = 3
        if (client.connection != null) {
            ReferrerLog.verbose("Unbinding from service.")
            client.context.unbindService(client.connection)
            client.connection = null
        }
        client.service = null
    }

    /**
     * Caches one serializer per Java class. Two threads may both run the loader, but putIfAbsent
     * keeps only the first entry and both return it. A null serializer is still wrapped in
     * CachedSerializer and cached, so the loader is not asked for that class again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun lookupSerializer(key: KClass<Any>): ValueSerializer? {
        val cache = secondary as ConcurrentHashMap<Any, Any>
        val javaClass = key.java
        var entry = cache.get(javaClass)
        if (entry == null) {
            entry = CachedSerializer((primary as (KClass<*>) -> Any?).invoke(key) as ValueSerializer?)
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return (entry as CachedSerializer).serializer
    }

    /**
     * Kind 2 removes the source from the tracker's pending set while holding the tracker's lock.
     * Other kinds remove the source in primary from the task map held in secondary.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: PendingTask) {
        when (kind) {
            2 -> {
                val tracker = primary as RequestTracker
                val source = secondary as TaskSource
                synchronized(tracker.lock) {
                    tracker.pending.remove(source)
                }
            }
            else -> ((secondary as TaskTracker).tasks as MutableMap<Any?, Any?>).remove(primary as TaskSource)
        }
    }

    /**
     * Errors and subscriptions go straight to the downstream observer held in primary.
     */
    override fun onError(e: Throwable) {
        (primary as SingleResultObserver).onError(e)
    }

    override fun onSubscribe(subscription: SubscriptionHandle) {
        (primary as SingleResultObserver).onSubscribe(subscription)
    }

    /**
     * Maps the value with the function in secondary before passing it on. If mapping throws, the
     * error goes to SupportUtils.throwIfFatal, then to onError, and the downstream onSuccess is
     * skipped.
     */
    override fun onSuccess(value: Any?) {
        val mapped: Any?
        try {
            mapped = (secondary as com.salesforce.marketingcloud.events.i_2).apply(value)
        } catch (e: Throwable) {
            SupportUtils.throwIfFatal(e)
            onError(e)
            return
        }
        (primary as SingleResultObserver).onSuccess(mapped)
    }

    /**
     * Clears one bit from the holder's record and returns the matching info: 4 gives pre info, 8
     * gives post info. Null is returned, without validating the flag, when the holder has no
     * record or the bit is not set.
     */
    @Suppress("UNCHECKED_CAST")
    fun popInfo(holder: ItemHolder, flag: Int): HolderInfo? {
        val records = primary as SimpleArrayMap<ItemHolder, HolderRecord>
        val index = records.indexOfKey(holder)
        if (index < 0) {
            return null
        }
        val record = records.valueAt(index)
        if (record != null) {
            val flags = record.flags
            if ((flags and flag) != 0) {
                val newFlags = flags and flag.inv()
                record.flags = newFlags
                val info: HolderInfo?
                if (flag == 4) {
                    info = record.preInfo
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    info = record.postInfo
                }
                // When neither bit 4 nor bit 8 remains (0xc is 4 or 8), the record is removed,
                // reset and returned to the pool. Flags 12 popped with 4 leaves 8 and keeps the
                // record; popping 8 next leaves 0 and recycles it.
                if ((newFlags and 0xc) == 0) {
                    records.removeAt(index)
                    record.flags = 0
                    record.preInfo = null
                    record.postInfo = null
                    HolderRecord.pool.release(record)
                }
                return info
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun clearDisappearedFlag(holder: ItemHolder) {
        val record = (primary as SimpleArrayMap<ItemHolder, HolderRecord>).get(holder) ?: return
        record.flags = record.flags and 1.inv()
    }

    @Suppress("UNCHECKED_CAST")
    fun removeHolder(holder: ItemHolder) {
        val oldHolders = secondary as LongSparseArray<ItemHolder>
        // Scans from the end comparing by identity and removes only the first match found, that
        // is, the one at the highest index.
        var i = oldHolders.size() - 1
        while (i >= 0) {
            if (holder !== oldHolders.valueAt(i)) {
                i--
                continue
            }
            oldHolders.removeAt(i)
            break
        }
        // The holder's record, if any, is reset before pooling, so a reused record carries no
        // stale flags or info.
        val record = (primary as SimpleArrayMap<ItemHolder, HolderRecord>).remove(holder)
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            HolderRecord.pool.release(record)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 28 prints as "Pair{first second}"; a null string prints as "null".
            28 -> "Pair{" + (primary as String?) + " " + (secondary as String?) + "}"
            else -> super.toString()
        }
    }

    /**
     * Replaces a pin in a map's saved list: existing entries matched by ItemPredicate with the pin
     * are removed, then the pin is added at the end, so it appears only once, with its new data.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun savePin(mapId: Int, pin: MapPin) {
        val key = "KEY_MY_PINS_BY_MAP:$mapId"
        val stored = MappedFlow((primary as PreferenceStore).observe(key), this, 3).first() as List<MapPin>?
        val mutableList = (stored ?: emptyList()).toMutableList()
        mutableList.removeAll(ItemPredicate(20, pin))
        mutableList.add(pin)
        val encoded = mutableList.map {
            (secondary as JsonHolder).json.encodeToString(MapPin.serializer(), it)
        }.toSet()
        (primary as PreferenceStore).putStringSet("KEY_MY_PINS_BY_MAP:$mapId", encoded)
    }

    /**
     * Returns the value for the key in secondary, using the shared cache Q1_2.a and the context
     * from the supplier in primary. It throws if that context has no ContentResolver.
     */
    fun lookupGservicesValue(): Any? {
        val supplier = primary as Z1_2
        val key = secondary as String
        val contentResolver = (supplier.e as Context).contentResolver
        val cache = Q1_2.a
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        val version: Any?
        synchronized(cache) {
            // On first use the map in b is created with capacity 16 and load factor 1.0, g gets a
            // fresh token and an observer is registered on S1_2.a. When the atomic flag in a was
            // set since the last call, every cached map is cleared, g is replaced and h is reset.
            if (cache.b == null) {
                cache.a.set(false)
                cache.b = HashMap(16, 1.0f)
                cache.g = Any()
                contentResolver.registerContentObserver(S1_2.a, true, GservicesObserver(1, cache))
            } else if (cache.a.getAndSet(false)) {
                cache.b.clear()
                cache.c.clear()
                cache.d.clear()
                cache.e.clear()
                cache.f.clear()
                cache.g = Any()
                cache.h = false
            }
            version = cache.g
            if (cache.b.containsKey(key)) {
                return cache.b.get(key) as String?
            }
            // Keys that start with any prefix in i are never queried one by one. All prefixed
            // values are loaded once in bulk, keys already in maps c to f are dropped, and the
            // rest are merged into b. The lookup then answers from b, or returns null.
            for (prefix in cache.i) {
                if (key.startsWith(prefix)) {
                    if (!cache.h) {
                        try {
                            val loaded = x2_2.e(contentResolver, cache.i, x2_2(2))
                            if (!loaded.isEmpty()) {
                                val keys = loaded.keys
                                keys.removeAll(cache.c.keys)
                                keys.removeAll(cache.d.keys)
                                keys.removeAll(cache.e.keys)
                                keys.removeAll(cache.f.keys)
                            }
                            if (!loaded.isEmpty()) {
                                if (cache.b.isEmpty()) {
                                    cache.b = loaded
                                } else {
                                    cache.b.putAll(loaded)
                                }
                            }
                            // h is set only when the bulk load succeeds; a zzhd error is swallowed
                            // and leaves h false, so a later call tries again.
                            cache.h = true
                        } catch (e: zzhd) {
                        }
                        if (cache.b.containsKey(key)) {
                            return cache.b.get(key) as String?
                        }
                    }
                    return null
                }
            }
        }
        var value: String?
        try {
            // The single-key query runs outside the lock; a zzhd error gives null, which is not
            // cached.
            value = x2_2.d(contentResolver, key)
        } catch (e: zzhd) {
            return null
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(cache) {
            // The result is cached only if no reset happened while querying, so the cleared map
            // never gets a value read before the reset. Null results are cached too, and
            // containsKey then answers them early.
            if (version === cache.g) {
                cache.b.put(key, value)
            }
        }
        return value
    }

    /**
     * Resumes with null only if the setup callback has not already resumed, because resuming a
     * completed continuation again would throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onInstallReferrerServiceDisconnected() {
        val continuation = primary as CancellableContinuation<ReferrerResult?>
        if (!continuation.isCompleted) {
            continuation.resume(null)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchOnPositioned(layoutNode: TreeNode) {
            val tracker = layoutNode.layoutDelegate
            if (tracker.state == LayoutPhase.Idle && !tracker.layoutPending && !tracker.measurePending &&
                !layoutNode.detached && layoutNode.isPlaced()
            ) {
                val head = layoutNode.nodes.head as ModifierElementNode
                if ((head.aggregateKinds and 0x100) != 0) {
                    var node: ModifierElementNode? = head
                    // Walks the modifier chain from the head and stops once a node's aggregate
                    // kinds lack bit 0x100, since no later node has it either.
                    while (node != null) {
                        if ((node.kinds and 0x100) != 0) {
                            var current: ModifierElementNode? = node
                            var stack: NodeVector? = null
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                } else if ((current.kinds and 0x100) != 0 && current is DelegatingElement) {
                                    var delegate: ModifierElementNode? = current.delegate
                                    var count = 0
                                    // A delegating node with exactly one matching delegate
                                    // continues straight into it without a stack. When there are
                                    // several, they are pushed onto a stack created on demand with
                                    // capacity 16, and popped one at a time once the current
                                    // branch ends.
                                    while (delegate != null) {
                                        if ((delegate.kinds and 0x100) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierElementNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.pop(stack) as ModifierElementNode?
                            }
                        }
                        if ((node.aggregateKinds and 0x100) == 0) {
                            break
                        }
                        node = node.child
                    }
                }
            }
            layoutNode.needsPositionDispatch = false
            val children = layoutNode.sortedChildren()
            val size = children.size
            if (size > 0) {
                val content = children.content
                var i = 0
                do {
                    dispatchOnPositioned(content[i] as TreeNode)
                } while (++i < size)
            }
        }

        @JvmStatic
        fun currentInstanceStatic(): MultiTypeHandler? {
            val activeEvents = LinkManager.getInstance() ?: return null
            return activeEvents.deviceInfo
        }

        /**
         * Verifies if the supplied value is "no value" or empty.
         *
         * @param isNoVal A [String] value to be verified.
         * @return A [Boolean] variable that will be TRUE if the supplied
         * value is "no value" or empty.
         */
        @JvmStatic
        fun isNoValue(isNoVal: String?): Boolean {
            // null, "" and "bnc_no_value" all count as no value; the non-short-circuit or is
            // harmless because both sides handle null.
            return isNoVal.isNullOrEmpty() or (isNoVal == "bnc_no_value")
        }

        @JvmStatic
        fun toJsonArray(vararg values: String): MultiTypeHandler {
            try {
                val quotedString = arrayOfNulls<ByteSequence>(values.size)
                val buffer = ByteSink()
                for (i in values.indices) {
                    val v = values[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    // Byte 34 is the ASCII double quote that opens the literal; the same byte
                    // closes it after the loop.
                    buffer.writeByte(34)
                    val length = v.length
                    var last = 0
                    for (pos in 0 until length) {
                        val replacement: String
                        val c = v.get(pos)
                        if (c.code < 0x80) {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else if (c == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        // The unescaped run since the last escape is copied in one call before the
                        // replacement, and last moves past the replaced character.
                        if (last < pos) {
                            buffer.writeUtf8Range(last, pos, v)
                        }
                        buffer.writeUtf8(replacement)
                        last = pos + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, v)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    quotedString[i] = buffer.readByteSequence(buffer.size)
                }
                return MultiTypeHandler(1, values.clone(), ByteSelector.of(quotedString))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}
