package tutorial.popup

import com.synotec.source.tutorial.ui.popup.PopupTutorialFragment
import features.FeatureLocator

// Runs the action selected by callsite against origin. Its other callsites stand aside in
// TutorialFragmentActionLeftOutKinds.kt.
class TutorialFragmentAction(val callsite: Int, val origin: Any) : () -> Any {
    /**
     * Each callsite selects one branch; origin must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    override fun invoke(): Any =
        when (callsite) {
            // Dismissing with state loss allowed avoids an exception when the fragment state has
            // already been saved.
            0 -> (origin as PopupTutorialFragment).dismissAllowingStateLoss()
            // Keys the features by their runtime class; if two features share a class, the later
            // one replaces the earlier.
            1 -> (origin as FeatureLocator).featuresProvider.get()
                .associateBy { feature -> feature::class.java }
            else -> throw IllegalStateException("TutorialFragmentAction callsite $callsite is left out: see TutorialFragmentActionLeftOutKinds.kt")
        }
}
