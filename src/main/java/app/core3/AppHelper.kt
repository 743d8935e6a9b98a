/*
 * AppHelper is one object that answers several framework callbacks: choosing a dynamic module
 * version, looking up mapped values, building and routing navigation requests, fetching a last
 * known location over a binder service, and logging profile-installer results and diagnostics. Its
 * companion builds or parses code tables of code-to-subcode sets and uploads stored crash reports.
 * For navigation, toFavoriteRequest turns a map item into a MapRequest, which handleNavigation
 * then routes to a Destination by the item's "MapType" property. The only state shared between
 * calls is CodeTable.defaultInstance, which getCachedConfig fills on its first call and reuses
 * afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core3

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.webkit.URLUtil
import androidx.fragment.app.FragmentManager as k0_2
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as MainViewModelHolder
import com.google.android.gms.common.api.internal.RemoteCall as ResultAcceptor
import com.google.android.gms.internal.location.zzdz as LocationClient
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import app.data2.EventSource
import app.data2.UrlRewriter
import app.navigation.destinations.Destination
import app.navigation.destinations.Destination2
import diagnostics.CrashReportCallback
import diagnostics.CrashReportComparator
import dispatch.DispatchTask
import com.google.android.gms.common.Feature as ApiFeature
import home.GoHomeRequest
import java.io.Serializable
import java.util.HashMap
import java.util.HashSet
import com.google.android.gms.internal.location.zzdk as LocationCallbackStub
import com.google.android.gms.internal.location.zzdz as LocationClientImpl
import com.google.android.gms.internal.location.zzee as LocationRequestParams
import com.google.android.gms.internal.location.zzu as LocationService
import com.google.android.gms.internal.location.zzc as ParcelHelper
import mapping.MappedValuesProvider
import app.map.model.MapTypeNames
import mapview.MapNavigationTask
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy as ModuleLoader
import androidx.navigation.NavOptions as NavigationExtras
import androidx.navigation.NavGraph as NavigationGraph
import handler.NavigationHandler as NavigationFactory
import org.json.JSONArray
import org.json.JSONObject
import registry.TypeRegistry
import com.facebook.internal.instrument.InstrumentUtility as CrashReportStore
import reporting.TypeKey
import com.google.android.gms.location.LastLocationRequest as LocationQuery
import requests.ExternalRequest
import requests.MapRequest
import requests.ShowRequest
import com.google.android.gms.tasks.TaskCompletionSource as ResultCallback
import app.schedule.HiltScheduleFragment
import app.settings2.EnableMessageInboxSetting
import app.settings2.ForceTransparentTopBarsOnScrollTopFlag
import app.settings2.MessageInboxBadgeColorFlag
import app.settings2.MessageInboxButtonImageFlag
import app.settings2.MessageInboxIconColorFlag
import app.settings2.MessageInboxUnreadTextColorFlag
import app.settings2.NavBarTitleImageFlag
import app.settings2.TitleBarBackButtonFontColor
import app.settings2.TitleBarBackgroundColor
import app.settings2.TitleBarFontColor
import app.settings2.TransparentNavBar
import com.facebook.internal.instrument.InstrumentData.Builder as HeaderTextFactory
import support.LibraryNameProvider
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult as LibraryVersion
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions as ModuleVersionSource
import com.facebook.internal.Utility as BuildFlags
import com.facebook.internal.FacebookRequestErrorClassification as CodeTable
import task.CrashFileFilter
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import app.flow.ToolbarUiConfig

class AppHelper(
    val kind: Int
) : LibraryNameProvider, ModuleLoader, MappedValuesProvider, NavigationFactory, ResultAcceptor<Any, Any>, MainViewModelHolder {
    /**
     * Ignores its EventSource argument and always sets kind to 10, while DEFAULT_INSTANCE below
     * uses 8.
     */
    constructor(value: EventSource) : this(10)
    
    companion object {
        val DEFAULT_INSTANCE: AppHelper = AppHelper(8)

        // Puts five codes in the first map and three in the second, each with a null subcode set.
        // That is the same shape parseCodeMap gives a code with no subcodes. The remaining
        // constructor slots are null.
        fun buildCodeTable(): CodeTable {
            val primaryCodes: HashMap<Int, HashSet<Int>?> = hashMapOf(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val secondaryCodes: HashMap<Int, HashSet<Int>?> = hashMapOf(102 to null, 190 to null, 412 to null)
            val table: CodeTable = CodeTable(null, primaryCodes, secondaryCodes, null, null, null)
            return table
        }
        // The !! throws if "items" is missing or is not an array, while an empty array returns
        // null rather than an empty map. Example: items
        // [{"code":5,"subcodes":[1,0,2]},{"code":0},{"code":7}] gives {5={1,2}, 7=null}.
        fun parseCodeMap(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val items: JSONArray = json.optJSONArray("items")!!
            if (items.length() == 0) {
                return null
            } else {
                val codeMap: HashMap<Int, HashSet<Int>?> = HashMap()
                for (index in 0 until items.length()) {
                    val item: JSONObject? = items.optJSONObject(index)
                    if (item != null) {
                        val code: Int = item.optInt("code")
                        // optInt falls back to 0 for a missing or non-numeric "code", so those
                        // items are skipped along with a literal 0.
                        if (code != 0) {
                            val subCodesJson: JSONArray? = item.optJSONArray("subcodes")
                            var subCodes: HashSet<Int>? = null
                            // A missing or empty "subcodes" array leaves the set null. An array
                            // holding only zeros, such as [0,0], still creates the set, so it ends
                            // up empty rather than null.
                            if (subCodesJson != null && subCodesJson.length() > 0) {
                                subCodes = HashSet()
                                for (subIndex in 0 until subCodesJson.length()) {
                                    val subCode: Int = subCodesJson.optInt(subIndex)
                                    if (subCode != 0) subCodes.add(subCode)
                                }
                            }
                            // If the same code appears twice, the later item overwrites the
                            // earlier one.
                            codeMap[code] = subCodes
                        }
                    }
                }
                return codeMap
            }
        }

        // Nothing is read or sent when data processing is restricted. A missing report directory
        // or no matching files still reaches sendReports, with an empty array.
        fun sendCrashReports() {
            if (BuildFlags.isDataProcessingRestricted) return

            val files = CrashReportStore.getInstrumentReportDir()?.listFiles(CrashFileFilter(1))?.takeIf { it.isNotEmpty() } ?: emptyArray()
            val maxCount = 5

            // Each file is loaded, invalid ones are dropped, and the rest are ordered by
            // CrashReportComparator before the payload is cut.
            val data = files.map { HeaderTextFactory.load(it) }
                .filterTo(mutableListOf()) { it.isValid }
                .sortedWith(CrashReportComparator(1))

            // Only the first five sorted reports go into the payload, but the callback gets the
            // whole list. For example, eight valid reports send five while CrashReportCallback
            // receives all eight.
            val arr = JSONArray().apply { for (index in 0 until minOf(data.size, maxCount)) put(data[index]) }

            CrashReportStore.sendReports("crash_reports", arr, CrashReportCallback(data, 1))
        }
    }

        /**
         * Replaces whatever is in the container with the schedule fragment under the grid tag.
         * commit() runs the transaction later, so onShown is called before the fragment is
         * attached.
         */
        fun showScheduleGrid(fm: k0_2, schedule: HiltScheduleFragment, onShown: () -> Unit) {
            val transaction = fm.beginTransaction()
            transaction.replace(2131428187, schedule, "SCHEDULE_GRID_FRAGMENT_TAG")
            transaction.commit()
            onShown()
        }

        /**
         * Same as showScheduleGrid except for the tag, which is how the two displays can be told
         * apart by tag lookup.
         */
        fun showScheduleList(fm: k0_2, schedule: HiltScheduleFragment, onShown: () -> Unit) {
            val transaction = fm.beginTransaction()
            transaction.replace(2131428187, schedule, "SCHEDULE_LIST_FRAGMENT_TAG")
            transaction.commit()
            onShown()
        }
    override fun getLibraryName(first: String, second: String): String? {
        return null
    }

    /**
     * Picks one of three binder calls based on the features the connected client reports. The
     * callback is a task completion source for a nullable Location. The first two paths pass it to
     * the service wrapped in LocationCallbackStub, so the result arrives later. The last path
     * reads the reply at once and completes the task itself.
     */
    override fun accept(client: Any, callback: Any) {
        callback as ResultCallback<Location?>
        val mFusedLocationProviderClient: LocationClient = client as LocationClientImpl
        // This request object is written by both newer paths; the legacy path does not send it.
        val locationRequest: LocationQuery = LocationQuery(Long.MAX_VALUE, 0, false, null)
        val availableFeatures: Array<out ApiFeature>? = mFusedLocationProviderClient.getAvailableFeatures()
        var newLocationApiRequest: Boolean = false
        // A null feature list is treated as empty, which leaves the flag false. The scan stops at
        // the first feature with a matching name, and version 0 keeps the flag false.
        for (feature: ApiFeature in availableFeatures.orEmpty()) {
            if ("location_updates_with_callback" == feature.name) {
                newLocationApiRequest = feature.getVersion() >= 1L
                break
            }
        }
        if (newLocationApiRequest) {
            val service: LocationService = mFusedLocationProviderClient.getService() as LocationService
            val locationParcelable: LocationCallbackStub = LocationCallbackStub(callback)
            val requestParcelable: LocationRequestParams = LocationRequestParams(4, null, locationParcelable, null, null)
            val mParcel: Parcel = service.zza()
            ParcelHelper.zzb(mParcel, locationRequest)
            ParcelHelper.zzb(mParcel, requestParcelable)
            service.zzc(90, mParcel)
            return
        }
        // The feature list is fetched again and scanned the same way for the second feature name.
        val availableFeatures2: Array<out ApiFeature>? = mFusedLocationProviderClient.getAvailableFeatures()
        var newGetLocationApiRequest: Boolean = false
        for (feature: ApiFeature in availableFeatures2.orEmpty()) {
            if ("get_last_location_with_request" == feature.name) {
                newGetLocationApiRequest = feature.getVersion() >= 1L
                break
            }
        }
        if (newGetLocationApiRequest) {
            val service: LocationService = mFusedLocationProviderClient.getService() as LocationService
            val locationParcelable: LocationCallbackStub = LocationCallbackStub(callback)
            val mParcel: Parcel = service.zza()
            ParcelHelper.zzb(mParcel, locationRequest)
            mParcel.writeStrongBinder(locationParcelable)
            service.zzc(82, mParcel)
            return
        }
        // Synchronous fallback: readException rethrows a failure reported in the reply. On a
        // RuntimeException the reply is recycled before rethrowing, and the request parcel is
        // recycled in finally on every path.
        val service: LocationService = mFusedLocationProviderClient.getService() as LocationService
        val mParcel: Parcel = service.zza()
        val mReply: Parcel = Parcel.obtain()
        try {
            service.zza.transact(7, mParcel, mReply, 0)
            mReply.readException()
        } catch (exception: RuntimeException) {
            mReply.recycle()
            throw exception
        } finally {
            mParcel.recycle()
        }
        // The Location read from the reply may be null and is passed to the task as is. The reply
        // is recycled before the task is completed.
        val location: Location? = ParcelHelper.zza(mReply, Location.CREATOR) as Location?
        mReply.recycle()
        callback.setResult(location)
    }

    /**
     * GoHomeRequest maps to a destination with an empty Bundle. A MapRequest is routed by its
     * item's "MapType" property, and a missing or unmatched MapType returns null.
     */
    override suspend fun handleNavigation(request: com.synotec.core.features.navigation.NavigationRequest): Destination? {
        return when (request) {
            is GoHomeRequest -> Destination(2131427939, Bundle(), null, null)
            is ExternalRequest -> {
                throw ClassCastException()
            }
            is MapRequest -> {
                // The value is lowercased before matching, so only lowercase MapTypeNames
                // constants can match. A non-String MapType value fails the cast.
                when ((request.item.extraProperties["MapType"] as String?)?.lowercase()) {
                    MapTypeNames.cartesianString,
                    MapTypeNames.staticString -> Destination(2131427938, MapNavigationTask(request.item, request.type, request.params).toBundle(), request.extras, null)

                    // Tiled and advanced GPS maps use a DispatchTask bundle with a null fourth
                    // argument and true, instead of MapNavigationTask.
                    MapTypeNames.tiledString,
                    MapTypeNames.advancedGpsString -> Destination(2131427861, DispatchTask(request.item, request.type, request.params, null, true).toBundle(), request.extras, null)

                    else -> null
                }
            }
            is ShowRequest -> {
                throw ClassCastException()
            }
            else -> null
        }
    }

    suspend fun loadItem() {
        throw NullPointerException()
    }

    /**
     * Builds the table only when CodeTable.defaultInstance is null; later calls return the stored
     * one. If other code has already set defaultInstance, that value is returned unchanged.
     */
    @Synchronized
    fun getCachedConfig(): CodeTable {
        if (CodeTable.defaultInstance == null) {
            CodeTable.defaultInstance = buildCodeTable()
        }
        return CodeTable.defaultInstance as CodeTable
    }

    /**
     * The remote version is queried first and gives selection 1 when it is non-zero. The local
     * version is queried only when the remote one is 0 and gives -1 when non-zero. If both are 0,
     * selection keeps its initial value. Example: remote 3 gives selection 1 and leaves
     * localVersion unread.
     */
    override fun selectModule(context: Context, moduleId: String, source: ModuleVersionSource): LibraryVersion {
        val version: LibraryVersion = LibraryVersion()
        version.remoteVersion = source.zzb(context, moduleId, true)
        if (version.remoteVersion != 0) version.selection = 1
        else {
            version.localVersion = source.zza(context, moduleId)
            if (version.localVersion != 0) version.selection = -1
        }
        return version
    }

    /**
     * A key that is not a TypeKey fails the cast. A key with no entry returns null.
     */
    override fun getMappedValues(key: Any?): Iterable<Any?>? {
        return TypeRegistry.valuesByKey.get(key as TypeKey?) as Iterable<Any?>?
    }

    /**
     * Inflates the graph through the fragment's own NavController, so that fragment's controller
     * must exist at call time.
     */
    override fun resolveNavGraph(fragment: AegNavHostFragment): NavigationGraph {
        return fragment.navController.navInflater.inflate(2131886085)
    }

    /**
     * Unlisted codes keep an empty name. Codes 6, 7 and 8 are logged as errors with extras as the
     * Throwable, so extras must be a Throwable or null there. Example: 7 logs
     * "RESULT_IO_EXCEPTION" at error level.
     */
    override fun onResultReceived(resultCode: Int, extras: Any?) {
        var diagnosticCode = ""
        when (resultCode) {
            1 -> diagnosticCode = "RESULT_INSTALL_SUCCESS"
            6 -> diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            8 -> diagnosticCode = "RESULT_PARSE_EXCEPTION"
            7 -> diagnosticCode = "RESULT_IO_EXCEPTION"
            10 -> diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            3 -> diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> diagnosticCode = "RESULT_NOT_WRITABLE"
            2 -> diagnosticCode = "RESULT_ALREADY_INSTALLED"
            5 -> diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        }
        when (resultCode) {
            6,
            7,
            8 -> Log.e("ProfileInstaller", diagnosticCode, extras as Throwable?)
            else -> Log.d("ProfileInstaller", diagnosticCode)
        }
    }

    override fun toFavoriteRequest(
        params: NavigationParams,
        type: NavigationType,
        item: Item,
        extras: NavigationExtras?
    ): Any? {
        // The item type is compared without regard to case, so "Map" also produces a MapRequest.
        // Any other type returns null.
        return when (item.itemType.lowercase()) {
            "map" -> MapRequest(params, type, item, extras)
            else -> null
        }
    }

    /**
     * Known ProfileInstaller diagnostic codes are logged by name at debug level; any other code
     * logs an empty message.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val diagnosticCode = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", diagnosticCode)
    }
}
