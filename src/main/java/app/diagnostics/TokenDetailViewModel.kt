package app.diagnostics

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.config.getStrBlockingFrom
import app.data2.UrlRewriter
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.UriNavigationRequest
import app.selleza.SfmcManager
import app.settings2.FeedbackFormLinkSetting
import app.settings2.OpenSourceLicensesLink
import com.salesforce.marketingcloud.MarketingCloudSdk
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import messaging.MessagingState

/**
 * The token and diagnostics screen's state: the marketing push SDK's status and token, the
 * device's cloud messaging token and switch, and the screen's links.
 */
class TokenDetailViewModel(
    private val application: Application,
    private val sfmcManager: SfmcManager,
    private val settings: UrlRewriter,
    private val navigator: RequestDispatcher,
) : ViewModel() {

    /** "Ready" once the marketing push SDK is set up, else "Not ready". */
    val sdkStatus: LiveData<String?> = liveData(Dispatchers.IO) {
        emit(if (runCatching { MarketingCloudSdk.isReady() }.getOrDefault(false)) "Ready" else "Not ready")
    }

    /** The marketing push SDK's token; null while the SDK is not ready. */
    val sdkToken: LiveData<String?> = liveData(Dispatchers.IO) {
        emit(runCatching { sfmcManager.awaitSdkReady() }.getOrNull())
    }

    private val messagingEnabled = MutableLiveData(MessagingState.isEnabled)
    private val mutableMessagingToken = MutableLiveData<String?>()
    private val mutableNetworkError = MutableLiveData<String?>()
    private val mutablePermissionError = MutableLiveData<String?>()
    private val mutableErrorMessage = MutableLiveData<String?>()
    private var tokenJob: Job? = null

    /** The switch's state: whether the device receives cloud messages. */
    val sdkTokenSetting: LiveData<Boolean> = messagingEnabled

    /** The app info section shows while messaging is on. */
    val sdkSectionVisible: LiveData<Boolean> = messagingEnabled

    /** The device's cloud messaging token; null while messaging is off. */
    val messagingToken: LiveData<String?> = mutableMessagingToken

    /** Set when the messaging token could not be fetched. */
    val nextDistributionStartError: LiveData<String?> = mutableNetworkError

    /** Set when messaging is on but the app may not post notifications. */
    val errorRequestPermission: LiveData<String?> = mutablePermissionError

    /** Set when messaging could not be switched or a link could not be opened. */
    val errorMessage: LiveData<String?> = mutableErrorMessage

    init {
        loadMessagingToken()
    }

    private fun loadMessagingToken() {
        tokenJob?.cancel()
        tokenJob = viewModelScope.launch {
            if (!MessagingState.isEnabled) {
                mutableMessagingToken.value = null
                return@launch
            }
            val token = MessagingState.token()
            if (!isActive || !MessagingState.isEnabled) return@launch
            mutableMessagingToken.value = token
            if (token == null) mutableNetworkError.value = "The messaging token could not be fetched."
        }
    }

    /** Turns cloud messaging on or off, then shows the new token (or none). */
    fun setCloudMessagingToken(enabled: Boolean) {
        if (!MessagingState.setEnabled(enabled)) {
            messagingEnabled.value = MessagingState.isEnabled
            mutableErrorMessage.value = "Cloud messaging is not available on this device."
            return
        }
        messagingEnabled.value = enabled
        if (enabled && Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            mutablePermissionError.value = "Allow notifications for this app to receive messages."
        }
        loadMessagingToken()
    }

    /** Opens the feedback form the domain settings link to. */
    fun onFeedbackClicked() {
        val link = settings.getStrBlockingFrom(FeedbackFormLinkSetting.DEFAULT, null)
        if (link.isNullOrBlank()) {
            mutableErrorMessage.value = "No feedback form is set up."
            return
        }
        openLink(URLDecoder.decode(link, "UTF-8"))
    }

    /** Opens the list of open-source software the app uses. */
    fun onOpenSourceClicked() {
        val link = settings.getStrBlockingFrom(OpenSourceLicensesLink, null)
        if (link.isNullOrBlank()) {
            mutableErrorMessage.value = "No open-source licence page is set up."
            return
        }
        openLink(link)
    }

    /** Opens [link] in the browser tab. */
    fun openLink(link: String) {
        navigator.navigate(UriNavigationRequest(Uri.parse(link.trim())))
    }
}
