package app.fragment

import com.synotec.source.feature.menu.tile.TileMenuFragment
import kotlin.jvm.internal.Lambda

/** Supplies the activity's view model parts, the fragment's arguments or the fragment itself, chosen by [index]. */
class TileMenuFragmentProvider(val fragment: TileMenuFragment, val index: Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * Any index above 3 returns the fragment itself, so an unexpected index never throws here.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> {
                val arguments = fragment.arguments
                // Index 3 fails fast on missing arguments rather than handing null to the args
                // parser.
                arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            else -> fragment
        }
}
