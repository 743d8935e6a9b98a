package itemdetail

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for [ItemDetailFragment]: the fragment's component (app.di2.FragmentComponentImpl)
 * injects its fields when it is attached.
 */
abstract class Hilt_ItemDetailFragment : Fragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectItemDetailFragment(this as ItemDetailFragment)
        }
        super.onAttach(context)
    }

    /** What the fragment's component implements to inject it. */
    interface Injector {
        fun injectItemDetailFragment(fragment: ItemDetailFragment)
    }
}
