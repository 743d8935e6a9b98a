/*
 * Supplies the intro fragment's view model from its dependency component. The
 * FragmentComponentManager makes that component lazily, and the default factory asks it for a
 * GarvaRaIntroViewModel.
 */
package com.synotec.source.axs.garvara

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import garvara.GarvaRaIntroViewModel

/**
 * The base Hilt generates for [AxsGarvaRaIntroFragment]: the fragment's component
 * (app.di2.FragmentComponentImpl) builds the screen's [GarvaRaIntroViewModel].
 */
abstract class Hilt_AxsGarvaRaIntroFragment : Fragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * A new factory is built on each read. Its single initializer serves only
     * GarvaRaIntroViewModel, and a request for any other class fails.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory { initializer { (generatedComponent() as Injector).garvaRaIntroViewModel() } }

    /** What the fragment's component implements for it. */
    interface Injector {
        /**
         * The fragment's component must implement this interface, or the cast in the factory
         * throws.
         */
        fun garvaRaIntroViewModel(): GarvaRaIntroViewModel
    }
}
