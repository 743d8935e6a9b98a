/*
 * Injects the fields of views hosted by an activity. The Builder takes the View, and build() pairs
 * it with the activity component. Each inject method then reads its dependencies from the activity
 * component's appComponent providers and casts them to the field types. The component keeps only
 * these two references, so injection fetches from the providers on each call.
 */
package app.di2

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import app.data2.UrlRewriter
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.core.ui.toolbar.Hilt_AEGToolbar
import features.FeatureLocator
import fonts.FontsProvider
import ui.colors.AegColorPalette

/** A view's component: injects the fields of views hosted by an activity. */
class ViewComponentImpl(
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val view: View,
) : ViewComponent, GeneratedComponent, Hilt_AEGToolbar.Injector,
    grid.GridBaseView.Injector /* r10sched */ {

    /**
     * Each provider's get() returns Any, so each value is cast to the field's type. If a provider
     * holds an object of another type, the cast throws ClassCastException while the toolbar is
     * being injected.
     */
    override fun injectAEGToolbar(toolbar: AEGToolbar) {
        val app = activityComponent.appComponent
        toolbar.fontsProvider = app.fontsProvider.get() as FontsProvider
        toolbar.colorPalette = app.colorPalette.get() as AegColorPalette
        toolbar.adsProvider = app.domainManager.get() as UrlRewriter
        toolbar.features = app.featureLocator.get() as FeatureLocator
    }

    class Builder(private val activityComponent: ActivityComponentImpl) : ViewComponentBuilder {
        private var view: View? = null

        override fun view(view: View): ViewComponentBuilder = apply { this.view = view }

        /**
         * view() must be called before build(); otherwise view!! throws a NullPointerException.
         */
        override fun build(): ViewComponent = ViewComponentImpl(activityComponent, view!!)
    }

    // r10sched: the schedule grid's formatters
    override fun injectScheduleGridView(view: com.synotec.source.feature.schedule.grid.view.ScheduleGridView) {
        val app = activityComponent.appComponent
        view.scheduleTimeFormatter = app.scheduleDataSources.get() as schedule.ScheduleDataSources
        view.aegDateTimeFormatter = app.dateFormatter.get() as app.datetime.format.DateFormatter
    }
}
