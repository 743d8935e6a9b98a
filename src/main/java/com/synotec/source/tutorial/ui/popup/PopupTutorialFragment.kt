/*
 * Shows the popup tutorial as a frameless dialog whose Compose content is built from navigation
 * arguments, using the same manual Hilt wiring as a fragment: a component context wrapper made in
 * onAttach, a lazily created component manager and a wrapped inflater. No fields are injected;
 * attaching only checks that the component has the injector type. onCreateView dismisses the
 * dialog without content whenever isPopupTutorialActive() is true; otherwise it passes a dismiss
 * callback to PopupTutorialContent.
 */
package com.synotec.source.tutorial.ui.popup

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import android.content.ContextWrapper as ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManager as ComponentManagerOwner
import util.createComposeView
import dagger.hilt.android.flags.FragmentGetContextFix as GetContextFix
import tutorial.popup.PopupTutorialFragmentArgs
import popuptutorial.PopupTutorialFragmentInjector
import dagger.hilt.internal.Preconditions as PreconditionChecks
import tutorialstate.isPopupTutorialActive
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories

class PopupTutorialFragment : DialogFragment(), ComponentManagerOwner<Any> {

    /**
     * Made once from the host context; the Activity overload of onAttach compares its activity
     * against the one being attached.
     */
    private var componentContextWrapper: ComponentContextWrapper? = null

    /**
     * Set from the context-fix flag; when true, getContext keeps returning the wrapper after the
     * host context is gone.
     */
    private var contextInjected = false

    /**
     * Volatile so that generatedComponent's unlocked read sees a manager created by another
     * thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentLock = Any()

    /**
     * Ensures the component type check in onAttach runs only once, even though both overloads can
     * be called.
     */
    private var injected = false

    /**
     * viewModel holds the navigation arguments, read lazily on first access, and is what
     * PopupTutorialContent receives.
     */
    private val viewModelLazy = navArgs<PopupTutorialFragmentArgs>()
    private val viewModel get() = viewModelLazy.value

    override fun getContext(): Context? {
        // Null after detach unless the context fix is disabled.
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

    override fun generatedComponent(): Any {
        // The lock is taken only while no manager exists; the inner check keeps a second thread
        // from replacing one that was just made.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun injectContextIfNeeded() {
        if (componentContextWrapper == null) {
            componentContextWrapper = ComponentManager.createContextWrapper(
                super.getContext(),
                this
            )

            contextInjected = GetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContextIfNeeded()

        if (!injected) {
            injected = true
            // Nothing to inject; the cast only verifies the component type
            generatedComponent() as PopupTutorialFragmentInjector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so it opens without the default frame; a
        // theme of 0 leaves the theme choice to the style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning null leaves the dialog empty, and dismissAllowingStateLoss avoids a failure if
        // state has already been saved.
        if(isPopupTutorialActive()) {

            dismissAllowingStateLoss()
            return null
        }

        return createComposeView(this) {
            // The dismiss callback also tolerates state loss, so the content can close the dialog
            // even after state has been saved.
            PopupTutorialContent(
                viewModel = viewModel,
                onDismiss = { dismissAllowingStateLoss() }
            )
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get the component context instead of the host context.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails if the fragment is attached to a different activity from the one its existing
        // wrapper belongs to.
        PreconditionChecks.checkState(
            componentContextWrapper == null
                    || ComponentManager.findActivity(componentContextWrapper) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )

        injectContextIfNeeded()

        if (!injected) {
            injected = true
            // Nothing to inject; the cast only verifies the component type
            generatedComponent() as PopupTutorialFragmentInjector
        }
    }
}
