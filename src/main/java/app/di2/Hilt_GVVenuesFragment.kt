package com.synotec.source.gvcore.ui.venues

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.feed.ui.VenuesViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [GVVenuesFragment]: the fragment's component (app.di2.FragmentComponentImpl)
 * injects its fields when it is attached and builds the screen's [VenuesViewModel].
 */
abstract class Hilt_GVVenuesFragment : Fragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectGVVenuesFragment(this as GVVenuesFragment)
        }
        super.onAttach(context)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory { initializer { (generatedComponent() as Injector).venuesViewModel() } }

    /** What the fragment's component implements to inject it. */
    interface Injector {
        fun injectGVVenuesFragment(fragment: GVVenuesFragment)

        fun venuesViewModel(): VenuesViewModel
    }
}
