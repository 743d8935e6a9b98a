/*
 * Shows drawables from an image load in one ImageView and keeps any animated drawable running only
 * while a lifecycle owner is started. Every load callback goes through setDrawable. It stops the
 * outgoing animation, swaps the image, then calls updateAnimation, which applies the running flag
 * set by onStart and onStop. Equality and hash depend on the ImageView alone.
 */
package app.animation

import app.image.DrawableLoadCallback

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AnimatedDrawableTarget(
    val imageView: ImageView,
) : DrawableLoadCallback, DefaultLifecycleObserver, DrawableListener {
    /**
     * Starts false, so a drawable set before the first onStart stays stopped.
     */
    var running: Boolean = false

    override fun onLoadStart(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun getDrawable(): Drawable? {
        return imageView.drawable
    }

    // Starts or stops the shown drawable's animation to match the lifecycle state.
    fun updateAnimation() {
        val animatable = imageView.drawable as? Animatable
        if (animatable ==  null) {
            return
        }

        if (this.running) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    override fun onLoadEnd(drawable: Drawable?) {
        setDrawable(drawable)
    }

    /**
     * Two targets for the same ImageView are equal whatever their running state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is AnimatedDrawableTarget) {
            if (this.imageView == other.imageView){
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        return this.imageView.hashCode()
    }
    override fun onLoadCleared(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onStart(owner: LifecycleOwner) {
        running = true
        updateAnimation()
    }

    /**
     * Stopping the old drawable first keeps it from animating after it leaves the view.
     */
    fun setDrawable(drawable: Drawable?) {
        val imageView = this.imageView
        val animation = imageView.drawable as? Animatable
        animation?.stop()

        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        running = false
        updateAnimation()
    }
}
