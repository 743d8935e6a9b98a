/*
 * Shows a frameless dialog fragment with no view that requests one runtime permission through the
 * Activity Result API as soon as its view would be created. Hilt plumbing surrounds it: getContext
 * and the layout inflater return a component context wrapper, generatedComponent builds the
 * fragment component on first use, and each onAttach overload injects the FeatureLocator once.
 * Injection must finish before featureLocator is read, and the permission result goes to a
 * callback built around this fragment.
 */
package com.synotec.source.feature.startup

import android.app.Activity
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import appstart.PermissionsFragmentInjector
import callbacks.ResultCallback
import dagger.hilt.internal.Preconditions as ErrorReporterCheck
import android.content.ContextWrapper as ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as PermissionRequestContract
import app.di2.FragmentComponentImpl
import features.FeatureLocator
import dagger.hilt.android.flags.FragmentGetContextFix as FragmentAttachUtil
import app.cart.ScopedCallback
import dagger.hilt.internal.GeneratedComponentManager as Hilt
import appstart.StartPermission as PermissionRequest

class AppStartPermissionsRequestFragment : DialogFragment(), Hilt<Any> {
    /**
     * Stays null until injectOnce runs during the first onAttach.
     */
    private var injectedDependency: FeatureLocator? = null
    /**
     * The non-null assertion means reading this before onAttach has run throws
     * NullPointerException.
     */
    val featureLocator: FeatureLocator get() = injectedDependency!!
    private val componentManagerLock = Any()

    /**
     * Volatile, so the unlocked first check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private var contextWrapper: ComponentContextWrapper? = null
    /**
     * Holds Hilt's get-context-fix flag. When it is true, getContext keeps returning the wrapper
     * even after super.getContext() becomes null.
     */
    private var hasActivityContext = false
    private var injectionDone = false

    override fun getContext(): Context? {
        if (super.getContext() == null && !hasActivityContext) return null
        initContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers.
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun initContextWrapper() {
        // The wrapper is built once, and later calls from either onAttach overload reuse it.
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this)
            hasActivityContext = FragmentAttachUtil.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectOnce() {
        // Both onAttach overloads call this, so the flag stops the lookup from running twice.
        if (injectionDone) return
        injectionDone = true
        // Reaches the locator through the singleton component held by the fragment component. A
        // component of any other type makes a cast throw ClassCastException.
        injectedDependency =
            ((generatedComponent() as PermissionsFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.featureLocator.get() as FeatureLocator
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        injectOnce()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 leaves the dialog theme to DialogFragment's default for this style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get a context wrapper tied to its component instead of
        // the plain inflater context.
        return localInflater.cloneInContext(
            ComponentManager.createContextWrapper(localInflater, this),
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Throws IllegalStateException when the fragment is attached to an activity other than the
        // one its existing wrapper wraps.
        ErrorReporterCheck.checkState(
            contextWrapper == null || ComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initContextWrapper()
        injectOnce()
    }

    // Has no view of its own; the permission request is launched right away.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val consumer = ScopedCallback(5, this)

        // The RequestPermission contract delivers a Boolean granted result to the callback that
        // wraps consumer.
        val launcher =
            registerForActivityResult(
                PermissionRequestContract(),
                ResultCallback(5, consumer),
            )
        launcher.launch(PermissionRequest.DEFAULT)
        return null
    }
}
