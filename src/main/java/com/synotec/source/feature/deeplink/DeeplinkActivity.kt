/*
 * Activity that builds its Hilt component by hand and opens a Branch session for its intent on
 * every start. A ComponentManager is created lazily under a lock; the context-available listener
 * injects branchIoInitializer through it during super.onCreate, and onCreate keeps the saved-state
 * holder that onDestroy clears. onStart chooses Branch test mode from a stored setting, then
 * starts a session with a callback and the intent's data.
 */
package com.synotec.source.feature.deeplink

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.data.CallbackDispatcher
import app.branch.BranchIoInitializer
import app.config.readSetting
import app.data2.UrlRewriter
import app.di2.ActivityComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder as ActionHandler
import io.branch.referral.Branch
import io.branch.referral.PrefHelper as SessionLog
import app.ui.callbacks.MultiTargetCallback
import base.BaseActivity
import app.settings2.BooleanSetting
import app.web.RichContentWebCallback
import dagger.hilt.android.internal.managers.ActivityComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder as ComponentHolder

class DeeplinkActivity : BaseActivity(), ComponentHolder {

    private var loaderState: ActionHandler? = null
    /**
     * Volatile so the unlocked first read in componentManager sees a manager written under the
     * lock by another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    lateinit var branchIoInitializer: BranchIoInitializer
    private val lock = Any()
    /**
     * Guards inject so the field is assigned at most once, even if the context becomes available
     * again.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Get the generated component as Any
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Lazily create the component manager
     */
    override fun componentManager(): ComponentManager =
        componentManager ?: synchronized(lock) {
            // Checked again under the lock so two callers racing past the first check still share
            // one manager.
            componentManager ?: ComponentManager(this)
                .also { componentManager = it }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only when the application provides generated components
        if (this.application is ComponentHolder) componentManager().savedStateHandleHolder
            .let { state ->
                loaderState = state
                if (state.isInvalid) {
                    state.setExtras(this.defaultViewModelCreationExtras)
                }
            }
    }

    override fun onDestroy() {
        // Clean up the state loader
        super.onDestroy()
        // Runs after super.onDestroy; loaderState stays null when the application is not a
        // ComponentHolder, so nothing is cleared then.
        loaderState?.clear()
    }

    override fun onStart() {
        super.onStart()
        val branchIo = branchIoInitializer
        val intent = getIntent()
        val analyticsCallback = MultiTargetCallback(6, this@DeeplinkActivity)
        val featureStore = CallbackDispatcher(27, this@DeeplinkActivity)
        // Set on the intent before the session builder runs, so Branch treats this start as a new
        // session.
        intent.putExtra("branch_force_new_session", true)
        // Check if we're using test config or not.
        if (readSetting(branchIo.dataStore, BooleanSetting.BRANCH_TEST_MODE, null).toBoolean()) {
            // Branch logs that test mode is on.
            Branch.enableTestMode()
        } else {
            // Test mode is switched off explicitly, so a value left by an earlier start does not
            // carry over.
            Branch.disableTestMode()
        }
        val builder = Branch.sessionBuilder(this)
        val callback = RichContentWebCallback(
                featureStore,
                analyticsCallback,
                intent,
                5
            )
        SessionLog.Debug("InitSessionBuilder setting BranchUniversalReferralInitListener withCallback with $callback")
        builder.withCallback(callback)
        val data = intent.data
        SessionLog.Debug("InitSessionBuilder setting withData with $data")
        builder.withData(data)
        // Called last, after the callback and data are attached to the builder.
        builder.init()
    }

    /** Sets the injected fields once (what Hilt's generated injector does). */
    protected fun inject() {
        if (!injected) {
            injected = true
            // The cast assumes the generated component is an ActivityComponentImpl; the Branch
            // initializer gets the app component's domain manager as a UrlRewriter.
            val component = generatedComponent() as ActivityComponentImpl
            branchIoInitializer = BranchIoInitializer(component.appComponent.domainManager.get() as UrlRewriter)
        }
    }
}
