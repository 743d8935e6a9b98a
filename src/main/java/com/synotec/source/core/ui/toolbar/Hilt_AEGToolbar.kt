package com.synotec.source.core.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [AEGToolbar]: the view's component (app.di2.ViewComponentImpl, from
 * the hosting activity's component) injects its fields when the view is made.
 */
abstract class Hilt_AEGToolbar(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), GeneratedComponentManagerHolder {

    private var componentManager: ViewComponentManager? = null

    private var injected = false

    init {
        if (!isInEditMode) inject()
    }

    override fun componentManager(): ViewComponentManager =
        componentManager ?: ViewComponentManager(this, false).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectAEGToolbar(this as AEGToolbar)
        }
    }

    /** What the view's component implements to inject it. */
    interface Injector {
        fun injectAEGToolbar(toolbar: AEGToolbar)
    }
}
