package com.synotec.source.gvcore.ui.events

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [GVEventsFragment]: the fragment's component (app.di2.FragmentComponentImpl)
 * injects its fields when it is attached.
 */
abstract class Hilt_GVEventsFragment : Fragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectGVEventsFragment(this as GVEventsFragment)
        }
        super.onAttach(context)
    }

    /** What the fragment's component implements to inject it. */
    interface Injector {
        fun injectGVEventsFragment(fragment: GVEventsFragment)
    }
}
