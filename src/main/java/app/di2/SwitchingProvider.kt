package app.di2

import dagger.internal.Provider

/**
 * Builds one activity-scoped binding of [activityComponent], selected by [id]; [ActivityComponentImpl]
 * wraps each in a double check so it is built once per activity.
 */
class SwitchingProvider(
    val appComponent: ServiceLocator,
    val activityComponent: ActivityComponentImpl,
    val id: Int,
    val kind: Int,
) : Provider<Any> {

    override fun get(): Any = when (id) {
        0 -> activityComponent.createAnalytics()
        else -> throw AssertionError(id)
    }
}
