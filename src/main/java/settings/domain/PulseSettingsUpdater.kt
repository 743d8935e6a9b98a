/*
 * Reads the stored pulse-registration flag and a JSON list of topic models from a domain setting,
 * then turns them into a topic-to-boolean map that is written to the settings store as
 * subscriptions. The flag comes from the DataStore first, then the setting text is fetched through
 * rewriteUrl and decoded. Topics listed under "PulseRegistered" get the flag's value, and topics
 * under "PulseNotRegistered" get its inverse. When the setting is missing, blank or fails to
 * decode, nothing is written.
 */
package settings.domain

import app.data2.UrlRewriter
import app.settings2.DomainSettingKeys
import app.settings2.PulseRegistrationTopicModel
import com.synotec.core.cms.exceptions.AegInvalidPropertyException
import topicprefs.TopicPreferences as SettingsStore
import json.JsonParser
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.SerializationException
import logging.ErrorReporter
import pulse.PulseRegistrationDataStore

class PulseSettingsUpdater constructor(
    val pulseRegistrationDataStore: PulseRegistrationDataStore,
    val jsonParser: JsonParser,
    val settingsStore: SettingsStore,
    val adsProvider: UrlRewriter
) {

    suspend fun updatePulseRegistration() {
        // With no stored value, or an empty flow, the flag counts as not registered (false).
        val status = pulseRegistrationDataStore.dataStore.data.map { it[PulseRegistrationDataStore.KEY_PULSE_REGISTERED] }
            .firstOrNull() ?: false
        val pulseRegistrationTopics = try {
            // A null or blank setting value yields null topics, so updateSubscriptions is never
            // reached.
            adsProvider.rewriteUrl(DomainSettingKeys.PULSE_REGISTRATION_SETTING_KEY.name)
                ?.takeUnless { it.isBlank() }
                ?.let { value ->
                    try {
                        // The serializer is nullable, so a literal JSON null decodes to null
                        // instead of failing.
                        jsonParser.json.decodeFromString(
                            ListSerializer(PulseRegistrationTopicModel.serializer()).nullable,
                            value
                        )
                    } catch (e: IllegalArgumentException) {
                        // The raw value is logged with the error and the result becomes null, so
                        // subscriptions stay unchanged.
                        ErrorReporter.log(e, "Invalid JSON string: $value")
                        null
                    } catch (e: ClassCastException) {
                        ErrorReporter.log(e, "Invalid JSON string: $value")
                        null
                    }
                }
        } catch (exception: SerializationException) {
            // rewriteUrl is called again only to put the offending value into the reported
            // message.
            ErrorReporter.e(
                AegInvalidPropertyException(
                    "Domain Setting " +
                            "${DomainSettingKeys.PULSE_REGISTRATION_SETTING_KEY.name} JSON is invalid. JSON value: " +
                            adsProvider.rewriteUrl(DomainSettingKeys.PULSE_REGISTRATION_SETTING_KEY.name)
                )
            )
            null
        }
        // Only the first model with each status is used. A topic in both lists ends up with the
        // "PulseNotRegistered" value because that put runs second. With status true, [a] and [b]
        // give {a=true, b=false}. A non-null list with no matching status still writes an empty
        // map.
        @Suppress("UNCHECKED_CAST")
        (pulseRegistrationTopics as List<PulseRegistrationTopicModel>?)
            ?.let { pulseRegistrationTopicModel ->
                mutableMapOf<String, Boolean>()
                    .apply {
                        pulseRegistrationTopicModel.find { it.status == "PulseRegistered" }
                            ?.topicsList?.forEach { put(it, status) }
                        pulseRegistrationTopicModel.find { it.status == "PulseNotRegistered" }
                            ?.topicsList?.forEach { put(it, !status) }
                    }
                    .also { settingsStore.updateSubscriptions(it) }
            }
    }
}
