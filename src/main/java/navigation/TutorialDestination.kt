package navigation

import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialMode

/**
 * Opens the paged tutorial for [configuration] in [mode], shown as [navigationType];
 * [relatedItemId] is the content item that asked for it (0 when none).
 */
data class TutorialDestination(
    @JvmField val mode: TutorialMode,
    @JvmField val configuration: TutorialConfiguration,
    @JvmField val navigationType: NavigationType,
    @JvmField val relatedItemId: Int
) : NavigationDestination
