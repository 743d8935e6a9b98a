/*
 * Hosts the paging tutorial as a Compose view while wiring Hilt injection by hand. onAttach wraps
 * the host context in a component context and, only once, pulls an AnalyticsManager from the
 * activity component; getContext and onGetLayoutInflater hand out that wrapped context.
 * onCreateView depends on that injection having run, since it logs a screen view before building
 * PagingTutorialContent from the navigation arguments.
 */
package com.synotec.source.tutorial.ui.paging

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import android.content.ContextWrapper as ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManager as ComponentManagerOwner
import util.createComposeView
import dagger.hilt.android.flags.FragmentGetContextFix as GetContextFix
import app.di2.FragmentComponentImpl
import tutorial.ui.TutorialFragmentArgs as PagingTutorialFragmentArgs
import pagingtutorial.PagingTutorialFragmentInjector
import dagger.hilt.internal.Preconditions as PreconditionChecks
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories

class PagingTutorialFragment : Fragment(), ComponentManagerOwner<Any> {

    /**
     * Created once by injectContextIfNeeded and returned by getContext in place of the host
     * context.
     */
    private var componentContextWrapper: ComponentContextWrapper? = null

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentLock = Any()

    /**
     * Guards the one-time assignment of analyticsManager across both onAttach overloads.
     */
    private var injected = false

    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    private var contextInjected = false

    private val argsLazy = navArgs<PagingTutorialFragmentArgs>()
    private val args get() = argsLazy.value

    /**
     * Assigned in onAttach; reading it before then throws, because it is lateinit.
     */
    lateinit var analyticsManager: AnalyticsManager

    override fun getContext(): Context? {
        // Returns null once detached, unless the context fix is disabled.
        if (super.getContext() == null && !contextInjected) {
            return null
        }

        injectContextIfNeeded()
        return componentContextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    private fun injectContextIfNeeded() {
        if (componentContextWrapper == null) {
            componentContextWrapper = ComponentManager.createContextWrapper(
                super.getContext(),
                this
            )

            // Computed from the same host context that the wrapper was made from.
            contextInjected = GetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContextIfNeeded()

        if (!injected) {
            injected = true
            // The component is cast through the injector type to FragmentComponentImpl to reach
            // the activity component that creates the analytics manager.
            analyticsManager = ((generatedComponent() as PagingTutorialFragmentInjector) as FragmentComponentImpl)
                .activityComponent.createAnalytics()
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        analyticsManager.logScreenView("TutorialFragment", null)
        return createComposeView(this) {
            PagingTutorialContent(args = args)
        }
    }

    /**
     * Cloning the inflater into a component context lets views inflated for this fragment resolve
     * the same component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): android.view.LayoutInflater {
        val inflater: android.view.LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    override fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        // Fails with the given message if a wrapper already exists for a different activity, that
        // is, when the fragment is attached again elsewhere.
        PreconditionChecks.checkState(
            componentContextWrapper == null
                    || ComponentManager.findActivity(componentContextWrapper) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )

        injectContextIfNeeded()

        if (!injected) {
            injected = true
            analyticsManager = ((generatedComponent() as PagingTutorialFragmentInjector) as FragmentComponentImpl)
                .activityComponent.createAnalytics()
        }
    }


}
