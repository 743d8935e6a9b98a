package grid

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base of the schedule grid (Hilt's generated base of ScheduleGridView): the view's component
 * (app.di2.ViewComponentImpl) injects its fields when the view is made. The grid draws its tiles
 * itself, from the [adapter] it is given, so it lays out no children of its own.
 */
abstract class GridBaseView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs),
    GeneratedComponentManagerHolder {

    /** The grid's adapter (a GridAdapter); null until the grid is given data. */
    var adapter: Any? = null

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
            (generatedComponent() as Injector).injectScheduleGridView(this as ScheduleGridView)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    /** What the view's component implements to inject it. */
    interface Injector {
        fun injectScheduleGridView(view: ScheduleGridView)
    }
}
