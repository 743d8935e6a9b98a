// Kinds of CallbackDispatcher moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.data
import app.content.ContentItem
import app.event.EventRepository
import app.items.ItemClickEvent
import app.items.ItemsViewModel
import app.main.MainViewModel
import app.main.PageEvent
import app.menu.LambdaObserver
import app.menu.ToggleMenuAdapter
import app.options.OptionType
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import androidx.compose.runtime.State
import kotlinx.collections.immutable.ImmutableList

/**
 * Runs the work picked by kind using the dispatcher's captured and value fields. Kinds that only
 * act return Unit, kind 15 returns a value, and an unknown kind returns null.
 */
private fun CallbackDispatcher.leftOutKinds(kind: Int): Any? = when (kind) {
            5 -> {
                val repository = captured as EventRepository
                // The write happens under the repository's own monitor, so it is ordered with any
                // other code synchronized on that same repository.
                synchronized(repository) {
                    repository.fetchEventLock = null
                }
                Unit
            }
            9 -> {
                val index = value as Int
                val fragment = captured as ToggleMenuFragment
                // A missing or differently typed adapter, or an index outside the items (say index
                // 5 of three items), leaves item null and the click does nothing.
                val adapter = fragment.binding.recyclerView.adapter as? ToggleMenuAdapter
                val item = adapter?.items?.getOrNull(index)?.first as Item?
                if (item != null) {
                    (fragment.tabViewModel.value as MainViewModel).onEvent(PageEvent(item.id))
                    // Each found item adds one more observer, bound to the fragment's view
                    // lifecycle owner rather than to the fragment itself.
                    val scroll = fragment.topBarsScrollManager
                    scroll.state.observe(
                        fragment.viewLifecycleOwner,
                        LambdaObserver(
                            0,
                            DispatchLambda(
                                2,
                                item,
                                fragment
                            )
                        )
                    )
                }
                Unit
            }
            10 -> {
                val float = ((captured as c0.q_2).a.e() as Number).toFloat()
                (value as x0.W).a(float)
                Unit
            }
            11 -> {
                val event = ItemClickEvent(value as ContentItem)
                (captured as ItemsViewModel).onEvent(event)
                Unit
            }
            12 -> {
                // The State's current value must be a Number; it is narrowed to Float before being
                // passed on.
                val float = ((captured as State<*>).value as Number).toFloat()
                (value as x0.W).j(float)
                Unit
            }
            // Indexes the list directly, so an index past its end throws rather than returning
            // null.
            15 -> ((captured as ImmutableList<*>).get(value as Int) as OptionType).value
    else -> null
}
