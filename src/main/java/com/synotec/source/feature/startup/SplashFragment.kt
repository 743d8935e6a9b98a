/*
 * Shows the splash screen and drives startup. Unless the navigation arguments say to skip startup,
 * it tells the startup view model that its view exists and collects that model's state in the
 * view's lifecycle scope. The Hilt plumbing is the same as the permission fragment's: getContext
 * and the inflater return a component context wrapper, and generatedComponent builds the component
 * lazily under a lock. Each onAttach overload checks the component type once. Back presses go to a
 * dedicated callback that onCreate registers against this fragment's lifecycle.
 */
package com.synotec.source.feature.startup

import androidx.lifecycle.ViewModelLazy as AnalyticsManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import appstart.SplashBackPressedCallback
import appstart.SplashFragmentInjector
import appstart.SplashStateCollector
import appstart.SplashViewModelProducer
import appstart.SplashFragmentArgs as StartupStateViewModel
import appstart.StartupStep
import appstart.StartupViewModel
import androidx.navigation.NavArgsLazy as LazyField
import dagger.hilt.internal.Preconditions as ErrorReporterCheck
import com.synotec.source.R
import android.content.ContextWrapper as ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix as FragmentAttachUtil
import dagger.hilt.internal.GeneratedComponentManager as Hilt
import kotlinx.coroutines.launch

class SplashFragment :
    Fragment(R.layout.fragment_splash),
        Hilt<Any> {
    private val componentManagerLock = Any()

    @Volatile
    private var componentManager: ComponentManager? = null
    private var contextWrapper: ComponentContextWrapper? = null
    private var hasActivityContext = false
    private var injectionDone = false
    /**
     * ViewModelLazy creates the model on the first read of value. The three producers follow its
     * parameter order: store, factory, then creation extras.
     */
    private val viewModel =
        AnalyticsManager(
            StartupViewModel::class,
            SplashViewModelProducer(this, 0),
            SplashViewModelProducer(this, 2),
            SplashViewModelProducer(this, 1),
        )
    /**
     * NavArgsLazy builds the arguments object from the bundle the producer returns the first time
     * the property is read.
     */
    private val startupStateViewModel: StartupStateViewModel by LazyField(
        StartupStateViewModel::class,
        SplashViewModelProducer(this, 3),
    )
    private val backPressedCallback = SplashBackPressedCallback(true)

    override fun getContext(): android.content.Context? {
        // Returns null only when the fragment has no context and the get-context fix flag is off.
        // Otherwise it returns the component wrapper.
        if (super.getContext() == null && !hasActivityContext) return null
        initContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this)
            hasActivityContext = FragmentAttachUtil.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking on the volatile field builds exactly one manager, even when
        // several threads race.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        initContextWrapper()
        // Both onAttach overloads share this flag, so the component cast runs once even when both
        // are called.
        if (!injectionDone) {
            injectionDone = true
            // Only checks the component type; there is nothing to inject.
            generatedComponent() as SplashFragmentInjector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher only uses the
        // callback while the fragment is at least started and removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a component-aware context wrapper instead of the plain inflater
        // context.
        return localInflater.cloneInContext(
            ComponentManager.createContextWrapper(localInflater, this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When startup is skipped, no step is dispatched and no state is collected, and the view
        // stays as inflated.
        if (startupStateViewModel.skipStartup) return

        // Inside with, dispatch and state refer to the view model, and this@SplashFragment names
        // the fragment.
        with(viewModel.value as StartupViewModel) {
            dispatch(StartupStep.VIEW_CREATED)
            // Collection runs in the view lifecycle's scope and is cancelled when the fragment's
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(
                block = SplashStateCollector(state, this@SplashFragment, null, this@SplashFragment),
            )
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Throws IllegalStateException if the fragment is re-attached to a different activity than
        // the one its wrapper already wraps.
        ErrorReporterCheck.checkState(
            contextWrapper == null || ComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initContextWrapper()
        if (!injectionDone) {
            injectionDone = true
            // Only checks the component type; there is nothing to inject.
            generatedComponent() as SplashFragmentInjector
        }
    }
}
