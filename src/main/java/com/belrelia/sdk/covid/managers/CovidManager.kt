package com.belrelia.sdk.covid.managers

import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.covid.api.CovidRepository
import com.belrelia.sdk.shared.models.AXSRegionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Decides whether the health and safety agreement must be shown and records its acceptance.
 *
 * Agreements are kept per client app: the stored name is the key prefix (built from the member
 * and region, or an event id) followed by the client id. An agreement counts as accepted when it
 * is stored on this device or among the signed-in user's account attributes; acceptance is stored
 * on the device and sent to the user's account.
 */
class CovidManager internal constructor(
    private val profileManager: ProfileManager,
    private val repository: CovidRepository,
    private val agreementSaver: CovidAgreementSaver,
    private val clientId: String,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The key prefix of a member's agreement in a region. */
    fun buildKey(memberId: Long, region: AXSRegionData): String = buildKey(memberId.toString(), region)

    /** The key prefix of a member's agreement in a region, for member ids held as text. */
    fun buildKey(memberId: String, region: AXSRegionData): String =
        listOf(KEY_PREFIX, region.regionId, memberId).joinToString(SEPARATOR)

    /** The key prefix older versions stored a member's agreement under, before regions counted. */
    fun buildLegacyKey(memberId: Long, region: AXSRegionData): String = buildLegacyKey(memberId.toString(), region)

    /** The legacy key prefix, for member ids held as text. */
    fun buildLegacyKey(memberId: String, region: AXSRegionData): String =
        if (region == AXSRegionData.US) listOf(KEY_PREFIX, memberId).joinToString(SEPARATOR) else ""

    /**
     * True when the agreement under [keyPrefix], or under [legacyKeyPrefix] when that is not
     * empty, was accepted.
     */
    fun hasAcceptedCovidAgreement(keyPrefix: String, legacyKeyPrefix: String): Boolean =
        listOf(keyPrefix, legacyKeyPrefix)
            .filter { it.isNotEmpty() }
            .any { isAccepted(storedName(it)) }

    /** Whether users of [region] are asked to accept the agreement. */
    fun isCovidPromptSupportedForRegion(region: AXSRegionData): Boolean = region in PROMPT_REGIONS

    /** The prompt is shown in supported regions until the agreement is accepted. */
    fun shouldShowCovidAgreement(hasAcceptedCovidAgreement: Boolean, isCovidPromptSupportedForRegion: Boolean): Boolean =
        isCovidPromptSupportedForRegion && !hasAcceptedCovidAgreement

    /**
     * Stores the acceptance under [key] at [timestamp] on this device and, when a user is signed
     * in, sends it to the user's account in the background.
     */
    fun saveCovidAgreement(key: String, region: AXSRegionData, timestamp: Long): Result<Unit> {
        val name = storedName(key)
        return agreementSaver.save(name, timestamp).onSuccess {
            val email = profileManager.profile?.email ?: return@onSuccess
            scope.launch {
                runCatching {
                repository.saveCovidAgreement(
                    email = email,
                    key = name,
                    regionId = region.regionId,
                    timestamp = timestamp,
                ).execute()
                }
            }
        }
    }

    /**
     * Moves the agreements older versions stored on this device under a member's legacy key to the
     * member's key in the US region (the only region legacy keys were written for), keeping the
     * time they were accepted.
     */
    fun migrateLegacyAgreements() {
        val legacyName = Regex(listOf(KEY_PREFIX, "(\\d+)", Regex.escape(clientId)).joinToString(SEPARATOR))
        agreementSaver.keys().forEach { name ->
            val memberId = legacyName.matchEntire(name)?.groupValues?.get(1) ?: return@forEach
            val timestamp = agreementSaver.getTimestamp(name) ?: return@forEach
            agreementSaver.save(storedName(buildKey(memberId, AXSRegionData.US)), timestamp)
                .onSuccess { agreementSaver.remove(name) }
        }
    }

    private fun isAccepted(name: String): Boolean =
        agreementSaver.getTimestamp(name) != null ||
            profileManager.profile?.additionalProperties.orEmpty().any { it.name == name }

    private fun storedName(keyPrefix: String): String = listOf(keyPrefix, clientId).joinToString(SEPARATOR)

    private companion object {
        const val KEY_PREFIX = "covid_agreement"
        const val SEPARATOR = "_"
        val PROMPT_REGIONS = setOf(AXSRegionData.US)
    }
}
