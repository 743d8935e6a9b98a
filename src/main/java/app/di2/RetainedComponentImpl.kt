/*
 * Sits between the app component and the activity components. It keeps the app's [ServiceLocator]
 * and the saved-state holder for an activity that survives configuration changes. Each activity
 * component is built from it through a fresh builder and receives both the app component and this
 * instance. It also owns the retained lifecycle that it reports.
 */
package app.di2

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import android.app.Activity
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that outlives an activity's configuration changes; each activity instance gets
 * its [ActivityComponentImpl] from it.
 */
class RetainedComponentImpl(
    val appComponent: ServiceLocator,
    val savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * One lifecycle is kept per retained component, and the same object is returned on every call.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /**
     * Each call returns a new builder, so builders never share a pending activity.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        // Throws NullPointerException if activity() was not called first.
        override fun build() = ActivityComponentImpl(appComponent, this@RetainedComponentImpl, activity!!)
    }

    /** Builds this component for the application's [ServiceLocator]. */
    class Builder(private val appComponent: ServiceLocator) : ActivityRetainedComponentBuilder {
        /**
         * Stays null until savedStateHandleHolder() is called. build() needs it set, or the !!
         * throws NullPointerException.
         */
        private var holder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder =
            apply { this.holder = holder }

        override fun build(): ActivityRetainedComponent = RetainedComponentImpl(appComponent, holder!!)
    }
}
