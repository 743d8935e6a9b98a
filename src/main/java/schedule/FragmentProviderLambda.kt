package schedule

import com.synotec.source.feature.schedule.ScheduleFragment

// Supplies the activity's view model store, creation extras or factory, the fragment's arguments, or the fragment itself.
internal class FragmentProviderLambda(val fragment: ScheduleFragment, val variant: Int) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            // Missing arguments throw here instead of returning null, so callers always get a
            // Bundle.
            3 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
