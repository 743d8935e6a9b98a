package settings

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.config.getStrBlockingFrom
import app.data2.UrlRewriter
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.SdkVersionsNavigationRequest
import app.navigation.request.TokenDetailNavigationRequest
import app.navigation.request.UriNavigationRequest
import app.settings2.AmpDiagnosticsCode
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import messaging.MessagingState

/**
 * The settings screen's state: whether the device receives cloud messages, whether audio
 * descriptions are on, and the screen's links (the ads-consent page, the token and diagnostics
 * screen behind the debug button).
 */
class SettingsViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val settings: UrlRewriter,
    private val navigator: RequestDispatcher,
) : ViewModel() {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val messagingEnabled = MutableLiveData(MessagingState.isEnabled)

    /** The messaging row is shown and usable; its switch follows [MessagingState]. */
    val cmClientTokenSettingVisible: LiveData<Boolean> = MutableLiveData(true)
    val cmClientTokenSetting: LiveData<Boolean> = messagingEnabled
    private val messagingSettable = MutableLiveData(true)
    val cmClientSettingIsEnabled: LiveData<Boolean> = messagingSettable

    private val audioDescription = MutableLiveData(preferences.getBoolean(KEY_AUDIO_DESCRIPTION, false))
    val audioDescriptionSettingVisible: LiveData<Boolean> = MutableLiveData(true)
    val audioDescriptionSetting: LiveData<Boolean> = audioDescription
    val audioDescriptionSettingEnabled: LiveData<Boolean> = MutableLiveData(true)

    /** Results of saving an image from this screen: true saved, false not saved. */
    val imageSavedSuccessfully: LiveData<Boolean> = MutableLiveData()

    /** Turns cloud messaging on or off; without a messaging service the switch goes back and locks. */
    fun setCloudMessagingToken(enabled: Boolean) {
        if (MessagingState.setEnabled(enabled)) {
            messagingEnabled.value = enabled
        } else {
            messagingEnabled.value = MessagingState.isEnabled
            messagingSettable.value = false
        }
    }

    /** Keeps the user's audio-description choice. */
    fun setAudioDescription(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_AUDIO_DESCRIPTION, enabled).apply()
        audioDescription.value = enabled
    }

    /** Opens the ads-consent page the domain settings name, if they name one. */
    fun onAdsSettingsClicked(item: Item) {
        val address = settings.getStrBlockingFrom(AmpDiagnosticsCode, null)
        if (address.isNullOrBlank()) return
        navigator.navigate(UriNavigationRequest(Uri.parse(address.trim())))
    }

    /** Opens the token and diagnostics screen for this screen's item. */
    fun onDebugButtonClicked() {
        val args = SettingsFragmentArgs.fromSavedStateHandle(savedStateHandle)
        navigator.navigate(TokenDetailNavigationRequest(args.item, NavigationType.Modal))
    }

    /** Opens the SDK versions screen. */
    fun onVersionClicked() {
        navigator.navigate(SdkVersionsNavigationRequest())
    }

    companion object {
        const val PREFERENCES = "app_settings"
        const val KEY_AUDIO_DESCRIPTION = "audio_description"
    }

    // r12app2: the settings notice's close button (app.task.ChangeListener kind 9) puts its request on this bus
    /** The navigation bus this view model puts its requests on. */
    val keyValueStore: RequestDispatcher get() = navigator
}
