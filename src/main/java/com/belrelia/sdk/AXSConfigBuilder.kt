package com.belrelia.sdk

import android.app.PendingIntent
import com.belrelia.sdk.shared.models.AXSEnvironment
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import kotlin.Deprecated as c_2

/**
 * Builder for the SDK [AXSSdk.Config].
 */
public class AXSConfigBuilder(
    private val clientId: String,
    private val clientSecret: String,
) {
    /**
     * Every default below goes into build() unchanged unless its setter is called, so build()
     * never fails on missing values.
     */
    private var environment: AXSEnvironment = AXSEnvironment.PRODUCTION
    private var partnerClientId: String = "1"
    private var garvaRaSkin: String = "sdkdefault"
    /**
     * Replaced wholesale by setSocialLoginOption; an empty set is stored as given.
     */
    private var socialLoginOption: Set<AXSSocialLoginOption> = setOf(AXSSocialLoginOption.APPLE, AXSSocialLoginOption.FACEBOOK)
    /**
     * Zero until setOrderHistoryTimeout is called; no unit or range is checked here.
     */
    private var orderHistoryTimeout: Long = 0L
    private var transferTimeout: Long = 0L
    /**
     * Null means no day-of-event notifications intent is passed to the config.
     */
    private var notificationsIntent: PendingIntent? = null
    private var fanclubMembershipEnabled: Boolean = false
    private var offlineBarcodePopup: Boolean = false


    /**
     * Creates a builder with the client id and client secret of an existing [AXSSdk.Config].
     * The remaining settings are copied from that config as well.
     */
    public constructor(config: AXSSdk.Config) : this(
        clientId = config.clientId,
        clientSecret = config.clientSecret
    ) {
        // Copy every other setting from config, so the builder starts from the same values.
        config.notificationsIntent?.let { setDayOfEventPushNotificationEnabled(it) }
        setEnvironment(config.environment)
        setPartnerClientId(config.partnerClientId)
        setShowOfflineMobileId(config.offlineBarcodePopup)
        setGarvaRaSkin(config.garvaRaSkin)
        setSocialLoginOption(config.socialLoginOption)
        setOrderHistoryTimeout(config.orderHistoryTimeout)
        setTransferTimeout(config.transferTimeout)
        setFanclubMembershipEnabled(config.fanclubMembershipEnabled)
    }

    /** Backend environment to target. Defaults to [AXSEnvironment.PRODUCTION]. */
    public fun setEnvironment(environment: AXSEnvironment): AXSConfigBuilder = apply {
        // Setters return this builder, so calls chain and a later call overwrites an earlier one.
        this.environment = environment
    }

    /** Partner client ID. Defaults to `"1"`. */
    public fun setPartnerClientId(partnerClientId: String): AXSConfigBuilder = apply {
        this.partnerClientId = partnerClientId
    }
    /**
     * Has no effect.
     *
     * @param enabled Ignored.
     */
    @c_2("Has no effect")
    public fun setAxsMobileIdMarketPlaceEnabled(enabled: Boolean): AXSConfigBuilder = apply {

    }

    /**
     * Set the intent used for day-of-event push notifications.
     *
     * @param intent Pending intent for the notifications.
     */
    public fun setDayOfEventPushNotificationEnabled(intent: PendingIntent): AXSConfigBuilder = apply {
        this.notificationsIntent = intent
    }

    /**
     * Set the order history timeout.
     *
     * @param timeout Order history timeout.
     */
    public fun setOrderHistoryTimeout(timeout: Long): AXSConfigBuilder = apply {
        // Stored as given; negative or zero values are not rejected.
        this.orderHistoryTimeout = timeout
    }

    /**
     * Set the transfer timeout.
     *
     * @param timeout Transfer timeout.
     */
    public fun setTransferTimeout(timeout: Long): AXSConfigBuilder = apply {
        this.transferTimeout = timeout
    }

    /**
     * Set whether fanclub membership is enabled.
     *
     * @param enabled Whether fanclub membership is enabled or not.
     */
    public fun setFanclubMembershipEnabled(enabled: Boolean): AXSConfigBuilder = apply {
        this.fanclubMembershipEnabled = enabled
    }
    /**
     * Set whether to show the popup for offline barcode.
     *
     * @param show Whether to show the popup for offline barcode or not.
     */
    public fun setShowOfflineMobileId(show: Boolean): AXSConfigBuilder = apply {
        this.offlineBarcodePopup = show
    }

    /**
     * Set the default fan account profile skin.
     *
     * @param skin Skin identifier string (e.g. `"sdkdefault"`).
     */
    public fun setGarvaRaSkin(skin: String): AXSConfigBuilder = apply {
        this.garvaRaSkin = skin
    }

    /**
     * Set which social login providers are available.
     *
     * Defaults to [AXSSocialLoginOption.APPLE] and [AXSSocialLoginOption.FACEBOOK].
     */
    public fun setSocialLoginOption(socialLoginOption: Set<AXSSocialLoginOption>): AXSConfigBuilder = apply {
        // The caller's set is kept by reference, not copied.
        this.socialLoginOption = socialLoginOption
    }

    /**
     * Build the immutable [AXSSdk.Config].
     */
    public fun build(): AXSSdk.Config =
        AXSSdk.Config(
            clientId = clientId,
            clientSecret = clientSecret,
            environment = environment,
            partnerClientId = partnerClientId,
            garvaRaSkin = garvaRaSkin,
            socialLoginOption = socialLoginOption,
            orderHistoryTimeout = orderHistoryTimeout,
            transferTimeout = transferTimeout,
            notificationsIntent = notificationsIntent,
            fanclubMembershipEnabled = fanclubMembershipEnabled,
            offlineBarcodePopup = offlineBarcodePopup,
        )
}
