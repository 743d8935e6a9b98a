/*
 * Gives the fan-account activity its dependencies. An ActivityComponentManager, made on first use,
 * provides the component that injects the fields once a context exists and feeds the view model
 * factory.
 */
package com.synotec.source.axs

import androidx.lifecycle.ViewModelProvider
import app.di2.ActivityComponentImpl
import base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [AxsGarvaRaActivity]: the activity's component (app.di2.ActivityComponentImpl)
 * injects its fields as soon as it has a context.
 */
abstract class Hilt_AxsGarvaRaActivity : BaseActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener { (generatedComponent() as ActivityComponentImpl).injectAxsGarvaRaActivity(this as AxsGarvaRaActivity) }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory builds the view models the component knows and passes any other request to
     * the superclass's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
