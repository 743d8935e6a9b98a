package app.settings2

/**
 * Domain settings read by their raw name rather than through a typed key.
 */
enum class DomainSettingKeys {
    /**
     * A JSON list of [PulseRegistrationTopicModel]: for each Pulse registration status, the push
     * topics that follow it. The constant's name is the setting's name.
     */
    PULSE_REGISTRATION_SETTING_KEY,
}
