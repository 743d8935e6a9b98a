package app.navigation

import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment

/** Told when the sub-root changes while the nav host is visible. */
fun interface SubRootListener {
    fun onSubRoot(subRoot: Item?, fragment: AegNavHostFragment)
}
