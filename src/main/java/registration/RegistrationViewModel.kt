package registration

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.registrant.EventRegistrantApi
import app.registrant.TldListApi
import app.registration.model.EventInfo
import app.registration.model.RegistrationError
import app.registration.model.RegistrationState
import app.registration.model.RegistrationUiState
import app.registration.model.RegistrationValidator
import app.settings2.DynamicKey
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import common.ApiFactory
import common.JsonConverterFactory
import items.ItemFieldReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import pulse.PulseRegistrationDataStore
import settings.domain.PulseSettingsUpdater

/**
 * The wristband registration screen's view model: the screen's state (whether a registration is
 * running), the dialogs it shows, the form's validation state and what the form is checked
 * against, and the Pulse API the registration goes to (over the app's HTTP client).
 */
class RegistrationViewModel(
    val application: Application,
    private val analyticsManager: AnalyticsManager,
    private val okHttpClient: OkHttpClient,
    val registrationDataStore: PulseRegistrationDataStore,
    val settingsUpdater: PulseSettingsUpdater,
) : ViewModel() {

    val stateLiveData = MutableLiveData<RegistrationUiState>()
    val errorLiveData = MutableLiveData<RegistrationError>()
    val dialogLiveData = MutableLiveData<String>()
    val registrationState = MutableLiveData<RegistrationState>()
    val validator = RegistrationValidator()

    init {
        // Email addresses must end in a top-level domain IANA lists; the list is fetched once per
        // screen from the setting's URL. Without it no address passes, so a failed fetch shows up
        // as an invalid email.
        viewModelScope.launch {
            val domains = withContext(Dispatchers.IO) {
                runCatching {
                    ApiFactory(okHttpClient, JsonConverterFactory(JSON)).build(application.getString(R.string.pulse_tld_list_url))
                        .create(TldListApi::class.java).fetchTldList().body()
                }.getOrNull()
            }
            domains?.lineSequence()
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() && !it.startsWith("#") }
                ?.forEach { validator.allowedEmailDomains.add(it.uppercase()) }
        }
    }

    fun trackView(title: String, itemType: String) {
        analyticsManager.logScreenView(title, itemType)
    }

    fun buildState(item: Item): RegistrationUiState =
        RegistrationUiState(isLoading = false, weekendCount = eventInfo(item).weekendCount)

    /** The event's weekends: the first, and each later weekend N whose Pulse event id is set. */
    fun eventInfo(item: Item): EventInfo {
        var count = 1
        while (!ItemFieldReader.readString(item, DynamicKey("PulseEventIDWeekend${count + 1}"), null).isNullOrBlank()) {
            count++
        }
        return EventInfo(count)
    }

    /** The Pulse API at [baseUrl] (which must end in "/"). */
    fun registrantApi(baseUrl: String): EventRegistrantApi =
        ApiFactory(okHttpClient, JsonConverterFactory(JSON)).build(baseUrl).create(EventRegistrantApi::class.java)

    private companion object {
        val JSON = Json { ignoreUnknownKeys = true }
    }
}
