package settings.domain

import K7.MappedFlow
import app.data2.UrlRewriter
import app.settings2.DomainSettingKeys
import app.settings2.PulseRegistrationTopicModel
import com.synotec.core.cms.exceptions.AegInvalidPropertyException
import d8.SettingsStore
import json.JsonParser
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.SerializationException
import lj.c_2
import u8.PulseRegistrationDataStore

class PulseSettingsUpdater constructor(
    val pulseRegistrationDataStore: PulseRegistrationDataStore,
    val jsonParser: JsonParser,
    val settingsStore: SettingsStore,
    val adsProvider: UrlRewriter
) {

    /**
     * Writes each configured topic's subscription flag from the current registration status.
     */
    suspend fun updatePulseRegistration() {
        val status = MappedFlow(pulseRegistrationDataStore.dataStore.b(), pulseRegistrationDataStore, 13)
            .firstOrNull() as Boolean? ?: false
        val pulseRegistrationTopics = try {
            adsProvider.rewriteUrl(DomainSettingKeys.PULSE_REGISTRATION_SETTING_KEY.name)
                ?.takeUnless { it.isBlank() }
                ?.let { value ->
                    try {
                        jsonParser.json.b(
                            value,
                            na.i_2.E(ri.d_2(PulseRegistrationTopicModel.serializer(), 0))
                        )
                    } catch (e: IllegalArgumentException) {
                        c_2.a.f(e, "Invalid JSON string: $value")
                        null
                    } catch (e: ClassCastException) {
                        c_2.a.f(e, "Invalid JSON string: $value")
                        null
                    }
                }
        } catch (exception: SerializationException) {
            c_2.a.e(
                AegInvalidPropertyException(
                    "Domain Setting " +
                            "${DomainSettingKeys.PULSE_REGISTRATION_SETTING_KEY.name} JSON is invalid. JSON value: " +
                            adsProvider.rewriteUrl(DomainSettingKeys.PULSE_REGISTRATION_SETTING_KEY.name)
                )
            )
            null
        }
        @Suppress("UNCHECKED_CAST")
        (pulseRegistrationTopics as List<PulseRegistrationTopicModel>?)
            ?.let { pulseRegistrationTopicModel ->
                mutableMapOf<String, Boolean>()
                    .apply {
                        // Topics in the registered group take the status; topics in the
                        // not-registered group take its inverse.
                        pulseRegistrationTopicModel.find { it.status == "PulseRegistered" }
                            ?.topicsList?.forEach { put(it, status) }
                        // A topic in both groups ends with the inverted value, since it is put
                        // second.
                        pulseRegistrationTopicModel.find { it.status == "PulseNotRegistered" }
                            ?.topicsList?.forEach { put(it, !status) }
                    }
                    .also { settingsStore.updateSubscriptions(it) }
            }
    }
}
