package com.synotec.diagnostics.sdk.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [SdkVersionsFragment]: the fragment's component (app.di2.FragmentComponentImpl)
 * injects its fields when it is attached, and its view models come from Hilt's factory.
 */
abstract class Hilt_SdkVersionsFragment : Fragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectSdkVersionsFragment(this as SdkVersionsFragment)
        }
        super.onAttach(context)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** What the fragment's component implements to inject it. */
    interface Injector {
        fun injectSdkVersionsFragment(fragment: SdkVersionsFragment)
    }
}
