package com.synotec.source.feature.deeplink

import adapters.ReferralCallbackAdapter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.data.CallbackDispatcher
import app.dispatch.ActionHandler
import app.ui.callbacks.MultiTargetCallback
import app.ui.compose.NullableSerializers
import base.BaseActivity
import blocking.Awaiter
import branchio.BranchIoInitializer
import components.ComponentHolder
import content.RichContentWebCallback
import hooks.MainAddListener
import managers.ComponentManager
import sessions.SessionLog
import sessions.SessionStarter
import settings.BooleanSetting
import utils.DimensionUtils

/**
 * Handles incoming links by starting a Branch session from the launching intent on every onStart.
 */
class DeeplinkActivity : BaseActivity(), ComponentHolder {

    private var loaderState: ActionHandler? = null
    @Volatile
    private var componentManager: ComponentManager? = null
    lateinit var branchIoInitializer: BranchIoInitializer
    private val lock = Any()
    private var injected = false

    init {
        addOnContextAvailableListener(MainAddListener(this, 5))
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        android.support.v4.media.session.a_2.i(this, super.getDefaultViewModelProviderFactory())

    /**
     * Get the generated component as Any
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Lazily create the component manager
     */
    fun componentManager(): ComponentManager =
        componentManager ?: synchronized(lock) {
            componentManager ?: ComponentManager(this)
                .also { componentManager = it }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only when the application provides generated components
        if (this.application is ComponentHolder) componentManager().savedStateHolder()
            .let { state ->
                loaderState = state
                if (state.isInvalid()) {
                    state.extras = this.getDefaultViewModelCreationExtras()
                }
            }
    }

    override fun onDestroy() {
        // Clean up the state loader
        super.onDestroy()
        // Drops the creation extras that onCreate may have attached to the holder.
        loaderState?.extras = null
    }

    override fun onStart() {
        super.onStart()
        val branchIo = branchIoInitializer
        val intent = getIntent()
        val analyticsCallback = MultiTargetCallback(6, this@DeeplinkActivity)
        val featureStore = CallbackDispatcher(27, this@DeeplinkActivity)
        // Makes Branch begin a new session for this intent even if one is already running.
        intent.putExtra("branch_force_new_session", true)
        // Check if we're using test config or not.
        if (Awaiter.awaitValue(DimensionUtils.readSetting(branchIo.dataStore, BooleanSetting.BRANCH_TEST_MODE, null)) == true) {
            NullableSerializers.useTestMode = true
            SessionLog.warn("enableTestMode has been changed. It now uses the test key but will not log or randomize the device IDs. If you wish to enable logging, please invoke enableLogging. If you wish to simulate installs, please see add a Test Device (https://help.branch.io/using-branch/docs/adding-test-devices) then reset your test device's data (https://help.branch.io/using-branch/docs/adding-test-devices#section-resetting-your-test-device-data).")
        } else {
            // Reset on every start so that an earlier true does not carry over.
            NullableSerializers.useTestMode = false
        }
        val builder = SessionStarter.newSessionBuilder(this)
        val callback = RichContentWebCallback(
                featureStore,
                analyticsCallback,
                intent,
                5
            )
        SessionLog.debug("InitSessionBuilder setting BranchUniversalReferralInitListener withCallback with $callback")
        builder.callback = ReferralCallbackAdapter(3, callback)
        val data = intent.data
        SessionLog.debug("InitSessionBuilder setting withData with $data")
        builder.data = data
        // Runs on every onStart, so returning to the activity starts again with the current intent
        // data.
        builder.start()
    }
}
