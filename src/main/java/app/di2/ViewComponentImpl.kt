package app.di2

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.internal.GeneratedComponent

/** A view's component: injects the fields of views hosted by an activity. */
class ViewComponentImpl(
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val view: View,
) : ViewComponent, GeneratedComponent {

    class Builder(private val activityComponent: ActivityComponentImpl) : ViewComponentBuilder {
        private var view: View? = null

        override fun view(view: View): ViewComponentBuilder = apply { this.view = view }

        override fun build(): ViewComponent = ViewComponentImpl(activityComponent, view!!)
    }
}
