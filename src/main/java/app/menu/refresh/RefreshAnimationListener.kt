/*
 * Reacts to the end of an animation on a SwipeRefreshLayout, with the constructor's mode choosing
 * the reaction. In mode 0, when the layout's f flag is set, it sets B's alpha to 255 and starts
 * it, may launch refreshMixedMenuCoroutine for the layout's listener, and copies v.top into p;
 * otherwise it calls f(). Any other mode stores the animation g_2 returns in D and plays it on v
 * for 150 ms.
 */
package app.menu.refresh

import O2.g_2
import Uh.O_2
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.synotec.source.databinding.FragmentMixedMenuBinding
import com.synotec.source.feature.menu.mixed.MixedMenuFragment
import kotlinx.coroutines.launch
import menutasks.refreshMixedMenuCoroutine
import mixedmenu.FragmentComponent

class RefreshAnimationListener(
    val refreshLayout: SwipeRefreshLayout,
    val mode: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        val mode = mode

    }

    override fun onAnimationRepeat(animation: Animation?) {
        val mode = mode

    }

    override fun onAnimationEnd(animation: Animation?) {
        // Only 0 selects the alpha branch; 1, 2 or any other value, negative included, runs the
        // scale branch.
        when (mode) {
            0 -> onAlphaEnd(animation)
            else -> onScaleEnd(animation)
        }
    }

    private fun onAlphaEnd(animation: Animation?) {
        if (refreshLayout.f) {
            refreshLayout.B.setAlpha(255)
            refreshLayout.B.start()

            if (refreshLayout.G) {
                val listener = refreshLayout.e
                if (listener != null) {
                    // Both casts throw ClassCastException if the listener is not a
                    // FragmentComponent or its fragment is not a MixedMenuFragment.
                    val refreshListener = listener as FragmentComponent
                    val fragment = refreshListener.fragment as MixedMenuFragment
                    val scope = fragment.lifecycleScope
                    // Reading the lateinit property fails fast if it was never injected.
                    fragment.dispatchersProvider
                    val binding = refreshListener.binding as FragmentMixedMenuBinding
                    // The refresh runs on the fragment's lifecycleScope, so it is cancelled when
                    // that lifecycle is destroyed.
                    scope.launch(O_2.a) {
                        refreshMixedMenuCoroutine(fragment, binding)
                    }
                }
            }

            refreshLayout.p = refreshLayout.v.top
        } else {
            refreshLayout.f()
        }
    }

    private fun onScaleEnd(animation: Animation?) {
        g_2(refreshLayout, 1).also {
            refreshLayout.D = it
            it.setDuration(150L)
        }.also {
            refreshLayout.v.d = null
            refreshLayout.v.clearAnimation()
            refreshLayout.v.startAnimation(it)
        }
    }

    private fun onProgressEnd(animation: Animation?) {
    }

    private fun onShrinkEnd(animation: Animation?) {
    }
}
