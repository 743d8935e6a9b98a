/*
 * Lazily supplies a value taken from a MyScheduleFragment, with kind picking which one: 0 to 2
 * give the host activity's view-model store, creation extras and factory, 3 the arguments bundle
 * (throwing if unset), any other kind the fragment itself.
 */
package app.schedule2

import com.synotec.source.feature.schedule.my.MyScheduleFragment

class FragmentProvider(private val fragment: MyScheduleFragment, private val kind: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> {
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> fragment
        }
    }
}
