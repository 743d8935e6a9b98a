/*
 * Collects diagnostic readings about the push and marketing SDKs and exposes each one as LiveData.
 * Most values come from liveData builders on Dispatchers.IO, so each block runs only once an
 * observer becomes active, and then emits a single value. The status value is different: init
 * loads it once in viewModelScope and posts it to a MutableLiveData. fetchSdkStatus maps the
 * extension's SDK state to a label and adds its entries. fetchSdkConfig combines the Marketing
 * Cloud readiness flag, the stored app id, the pid, the pid source and a device id that arrives
 * through a callback.
 */
package app.diagnostics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import dispatch.DispatcherProvider as AppSettings
import app.core2.PushNotifier
import app.diagnostics.ConfigRepository as MultiTypeHandler
import app.featurelookup.checkNotRemoteMarker
import app.featurelookup.findAvailabilityExtension
import app.featurelookup.getR8Extension
import app.features.DiagnosticsFeature
import features.FeatureLocator
import app.features.PinpointFeature
import app.prefs.readPreference
import app.sdk.keys.COMPOSE_ERROR
import app.sdk.state.FullState
import app.sdk.state.NotExistsState
import app.sdk.state.SkeletonState
import app.settings2.SfMobilePushAppId
import app.selleza.SfmcManager
import app.util.orDefault
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * This is a ViewModel that manages the state of the SDK status.
 */
class SdkStatusViewModel(
    private val configRepository: MultiTypeHandler,
    private val pinpointInteractor: PushNotifier,
    private val sfmcRepository: SfmcManager,
    private val featureLocator: FeatureLocator,
    private val dispatcher: AppSettings,
) : ViewModel() {
    val configState =
        liveData(
            Dispatchers.IO,
        ) {
            // The result of loadData() is emitted unchanged, so configState has whatever type
            // loadData returns.
            emit(configRepository.loadData())
        }

    val pinpointState: LiveData<PinpointState?> =
        liveData(
            Dispatchers.IO,
        ) {
            // 定位到的功能实现无法转换为所需类型
            if (featureLocator.getFeature(PinpointFeature::class.java) != null) {
                throw ClassCastException()
            }
            emit(PinpointState())
        }

    val sdkStatus: LiveData<SdkStatusResult?> =
        liveData(
            Dispatchers.IO,
        ) {
            // Emits null when the extension is absent or its flag is not set, so observers must
            // treat null as "not available".
            emit(fetchSdkStatus())
        }

    val clearState: LiveData<String?> =
        liveData(
            Dispatchers.IO,
        ) {
            // Null is emitted only after checkNotRemoteMarker returns; if that call throws,
            // nothing is emitted.
            featureLocator.checkNotRemoteMarker()
            emit(null)
        }

    val availabilityState: LiveData<Boolean?> =
        liveData(
            Dispatchers.IO,
        ) {
            // Emits true or false only, never null, even though the type allows null.
            val isAvailable = featureLocator.findAvailabilityExtension() != null
            emit(isAvailable)
        }

    val deviceInfoState: LiveData<DeviceInfo?> =
        liveData(
            Dispatchers.IO,
        ) {
            // The fields come from different sources: the session id from the analytics client,
            // the effective date from the current endpoint (formatted with the shared
            // PushNotifier.dateFormat), and the endpoint id from the interactor.
            val pinpointManager = pinpointInteractor.pinpointManager
            emit(
                DeviceInfo(
                    pinpointManager.pinpointContext.applicationContext.applicationInfo.enabled
                        .toString()
                        .toBoolean(),
                    pinpointManager.analyticsClient.sessionId,
                    PushNotifier.dateFormat.format(pinpointManager.targetingClient.currentEndpoint().effectiveDate),
                    pinpointInteractor.getEndpointId(),
                ),
            )
        }

    /**
     * Written only from init; status is the read-only view that observers use, and it stays null
     * until the first load finishes.
     */
    private val mutableStatus = MutableLiveData<SdkConfigState?>()
    val status: LiveData<SdkConfigState?> = mutableStatus
    private var job: Job? = null

    private val enabledState = MutableLiveData<Boolean>(false)

    init {
        // 定位到的功能实现无法转换为所需类型
        if (featureLocator.getFeature(DiagnosticsFeature::class.java) != null) {
            throw ClassCastException()
        }
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                if (featureLocator.getFeature(DiagnosticsFeature::class.java) != null) {
                    throw ClassCastException()
                }
            }
            // postValue is needed here because this coroutine runs on an IO thread; setValue may
            // only be called on the main thread.
            mutableStatus.postValue(fetchSdkConfig())
        }
    }

    // 从FeatureLocator获取SDK状态
    private suspend fun fetchSdkStatus(): SdkStatusResult? {
        val extension =
            featureLocator.getR8Extension()
                ?.takeIf {
                    // The extension is kept only when its SDK data store holds true under
                    // COMPOSE_ERROR.BUILT_IN_QUERY; otherwise the elvis returns null from the
                    // method.
                    readPreference(
                        it.sdk.dataStore,
                        COMPOSE_ERROR.BUILT_IN_QUERY,
                        null,
                    ).orDefault(false)
                } ?: return null

        val sdk = extension.sdk
        // The when has no else branch, so these three branches must cover every subtype of the
        // state type; adding a new state subtype requires a new label here.
        val status =
            when (sdk.state) {
                is SkeletonState -> "Skeleton"
                FullState -> "Full"
                NotExistsState -> "Not Exists"
            }
        return SdkStatusResult(
            status,
            sdk.loadEntries(),
        )
    }

    private suspend fun fetchSdkConfig(): SdkConfigState {
        val isReady = MarketingCloudSdk.isReady()

        // A missing app id preference becomes an empty string, so mid is never null.
        val mid =
            readPreference(
                    sfmcRepository.dataStore,
                    SfMobilePushAppId.KEY,
                    null,
                ) ?: ""

        val pid = sfmcRepository.loadPid()
        // requestSdk is called even after the early resume(null) for an SDK that is not ready. The
        // isActive check stops a second resume, which would throw IllegalStateException. If the
        // push module is never delivered, this call stays suspended until viewModelScope is
        // cancelled.
        val endpointId =
            suspendCancellableCoroutine<String?> { continuation ->
                if (!MarketingCloudSdk.isReady()) {
                    continuation.resume(null)
                }
                SFMCSdk.requestSdk { sdk ->
                    sdk.mp { push ->
                        if (continuation.isActive) {
                            continuation.resume(push.registrationManager.deviceId)
                        }
                    }
                }
            }

        // 从 SharedPreferences 中获取 pid 源信息
        val pidSource = sfmcRepository.preferences.getString("pid_source", "") ?: ""

        // For example, a ready SDK with no stored app id gives isReady true and mid "", while
        // endpointId can still be null.
        return SdkConfigState(
            isReady,
            mid,
            pid,
            endpointId,
            pidSource,
        )
    }
}
