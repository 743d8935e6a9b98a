package anim.spring

import app.core.AnimatableValue
import app.core.AnimationRunner
import app.core.DecaySpec
import app.core.VelocitySpec
import motion.MotionScope
import util.ListUtils
import kotlin.jvm.internal.Ref

/**
 * Animation helpers that return the part of the target offset that was not consumed,
 * together with the animation state.
 */
object SpringAnimations {

    @JvmField
    val DEFAULT_DURATION = 400f

    /**
     * Runs a decay animation and returns the remaining offset with the state.
     */
    suspend fun animateTo(
        scope: MotionScope,
        targetOffset: Float,
        animatable: AnimatableValue,
        decaySpec: DecaySpec,
        onStep: StepConsumer,
    ): AnimationResult {
        val consumed = Ref.FloatRef()
        // Sequential is true only when the animatable starts with a nonzero velocity.
        val sequential = animatable.velocity.toFloat() != 0f
        val step = SpringStepCallback(targetOffset, consumed, scope, onStep)
        AnimationRunner.animateDecay(animatable, decaySpec, sequential, step)
        // The callback adds each consumed step to consumed, so a target of 100 with 60 consumed
        // returns 40.
        val remaining = targetOffset - consumed.element
        return AnimationResult(remaining, animatable)
    }

    /**
     * Animates towards [targetOffset] with [spec] and returns the remaining offset with a copy of the
     * state whose velocity is limited by the velocity it started with.
     */
    suspend fun animateWithVelocity(
        scope: MotionScope,
        targetOffset: Float,
        stepOffset: Float,
        animatable: AnimatableValue,
        spec: VelocitySpec,
        onStep: (Float) -> Unit,
    ): AnimationResult {
        val consumed = Ref.FloatRef()
        val initialVelocity = animatable.velocity.toFloat()
        val sequential = animatable.velocity.toFloat() != 0f
        val step = SpringStepCallback(stepOffset, consumed, scope, onStep)
        AnimationRunner.animateTo(animatable, targetOffset, spec, sequential, step)

        // The end velocity is limited by the starting velocity, and a start from rest always gives
        // a final velocity of 0.
        val finalVelocity = calculateDelta(animatable.velocity.toFloat(), initialVelocity)
        // The callback was built with stepOffset, but the remainder is measured against
        // targetOffset.
        val remaining = targetOffset - consumed.element
        val updated = AnimationRunner.copy(animatable, velocity = finalVelocity)
        return AnimationResult(remaining, updated)
    }

    /**
     * Returns 0 for a zero [velocity]; otherwise limits [xSample] by [velocity] according to its sign.
     */
    fun calculateDelta(
        xSample: Float,
        velocity: Float,
    ): Float {
        // A zero bound returns 0 whatever xSample is, so no sign has to be chosen.
        if (velocity == 0f) {
            return 0f
        }
        return if (velocity > 0f) {
            ListUtils.coerceMax(xSample, velocity)
        } else {
            ListUtils.coerceMin(xSample, velocity)
        }
    }
}
