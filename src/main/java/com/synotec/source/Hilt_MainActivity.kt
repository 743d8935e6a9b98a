/*
 * Supplies the main activity's dependencies and view model factory. When the activity first gets a
 * context, inject() has the component, which the ActivityComponentManager makes lazily, fill the
 * activity's fields, at most once per instance. onCreate gives the manager's saved-state holder
 * the default creation extras when the holder is invalid, and onDestroy clears the holder. View
 * models are created through the component's factory, with the superclass factory behind it.
 */
package com.synotec.source

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.main.MainComponent
import base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [MainActivity]: the activity's component (app.di2.ActivityComponentImpl)
 * injects its fields as soon as it has a context, and its view models come from Hilt's factory.
 */
abstract class Hilt_MainActivity : BaseActivity(), GeneratedComponentManagerHolder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        // ComponentActivity runs this listener at the start of its onCreate, so the fields are set
        // by the time super.onCreate returns.
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers an activity destroyed before onCreate stored the holder.
        savedStateHandleHolder?.clear()
    }

    protected fun inject() {
        // The flag keeps a second call, such as one from a subclass through this protected method,
        // from injecting again.
        if (!injected) {
            injected = true
            (generatedComponent() as MainComponent).injectMainActivity(this as MainActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
