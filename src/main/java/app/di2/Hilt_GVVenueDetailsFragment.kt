package com.synotec.source.gvcore.ui.venuedetails

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.feed.ui.ItemViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [GVVenueDetailsFragment]: the fragment's component (app.di2.FragmentComponentImpl)
 * injects its fields when it is attached and builds the screen's [ItemViewModel].
 */
abstract class Hilt_GVVenueDetailsFragment : Fragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectGVVenueDetailsFragment(this as GVVenueDetailsFragment)
        }
        super.onAttach(context)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory { initializer { (generatedComponent() as Injector).itemViewModel() } }

    /** What the fragment's component implements to inject it. */
    interface Injector {
        fun injectGVVenueDetailsFragment(fragment: GVVenueDetailsFragment)

        fun itemViewModel(): ItemViewModel
    }
}
