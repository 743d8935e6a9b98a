package com.synotec.source.tutorial.ui.paging

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import componentmanagers.ComponentContextWrapper
import componentmanagers.ComponentManager
import componentowner.ComponentManagerOwner
import composehelpers.createComposeView
import contextfix.GetContextFix
import app.di2.FragmentComponentImpl
import tutorial.ui.TutorialFragmentArgs as PagingTutorialFragmentArgs
import pagingtutorial.PagingTutorialFragmentInjector
import preconditions.PreconditionChecks
import viewmodelfactories.ViewModelFactories

/**
 * Fragment that wires its own Hilt component by hand instead of relying on generated base classes.
 */
class PagingTutorialFragment : Fragment(), ComponentManagerOwner {

    private var componentContextWrapper: ComponentContextWrapper? = null

    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    private var contextInjected = false

    private val argsLazy = navArgs<PagingTutorialFragmentArgs>()
    private val args get() = argsLazy.value

    lateinit var analyticsManager: AnalyticsManager

    /**
     * Returns null only before attach when no wrapper was ever built; otherwise callers get the
     * component-aware wrapper, not the raw context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }

        injectContextIfNeeded()
        return componentContextWrapper
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactories.fragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    private fun injectContextIfNeeded() {
        if (componentContextWrapper == null) {
            componentContextWrapper = ComponentContextWrapper(
                super.getContext(),
                this
            )

            // Records whether getContext should keep returning the wrapper after
            // super.getContext() becomes null.
            contextInjected = GetContextFix.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun componentManager(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.componentManager()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContextIfNeeded()

        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // pass.
        if (!injected) {
            injected = true
            // analyticsManager is lateinit and filled only here, so onCreateView must not run
            // before attach.
            analyticsManager = ((componentManager() as PagingTutorialFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.analyticsManager()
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

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): android.view.LayoutInflater {
        val inflater: android.view.LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context tied to this fragment's component.
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    /**
     * Fails fast if the fragment is reattached to a different activity, which a retained fragment
     * would do.
     */
    override fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        PreconditionChecks.checkState(
            componentContextWrapper == null
                    || ComponentManager.findActivity(componentContextWrapper) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )

        injectContextIfNeeded()

        if (!injected) {
            injected = true
            analyticsManager = ((componentManager() as PagingTutorialFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.analyticsManager()
        }
    }


}
