/*
 * Supplies values on demand for the intro fragment: kind 0 returns the fragment's argument Bundle,
 * and any other kind returns the fragment itself.
 */
package garvara

import android.os.Bundle

import com.synotec.source.axs.garvara.AxsGarvaRaIntroFragment

import kotlin.jvm.internal.Lambda

class IntroFragmentLambda(val fragment: AxsGarvaRaIntroFragment, val kind: Int) : Lambda<Any>(0), () -> Any {
    public override fun invoke(): Any {
        when (kind) {
            0 -> {
                return requireFragmentArguments(fragment)
            }

            else -> {
                return fragment
            }
        }
    }

    private fun requireFragmentArguments(fragment: AxsGarvaRaIntroFragment): Bundle {
        val arguments = fragment.arguments
        // A fragment with no arguments fails here with IllegalStateException, so null is never
        // returned.
        if (arguments == null) {
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
        return arguments
    }
}
