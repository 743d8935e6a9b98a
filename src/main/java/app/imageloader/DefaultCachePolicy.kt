/*
 * Decides when the disk cache may be used or skipped, and turns any Drawable into a Bitmap of a
 * requested config and size. isDiskCacheUsable reads and updates the shared DiskCacheState under
 * that object's lock, keeping a file-count verdict between recounts. drawableToBitmap returns an
 * existing bitmap when it can; otherwise it draws the drawable onto a new bitmap sized through
 * ScaleCalculator and ImageUtils.getPixelSize.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import app.cache.DiskCache
import app.decode.ScaleCalculator
import app.size.Pixels
import app.size.Scale
import app.size.Size
import kotlin.math.roundToInt

object DefaultCachePolicy : CachePolicy {
    var diskCache: DiskCache? = null

    // Re-counts the cached files at most every 30 calls or every 30 seconds.
    override fun isDiskCacheUsable(): Boolean =
        synchronized(DiskCacheState) {
            with(DiskCacheState) {
                // count++ compares the old value, so after a reset the calls that see count 0 to
                // 29 reuse the verdict and the next call recounts; a recount also runs once uptime
                // is more than 30000 ms past lastCheck.
                if (count++ >= 30 || SystemClock.uptimeMillis() > lastCheck + 30000) {
                    count = 0
                    lastCheck = SystemClock.uptimeMillis()
                    val list = dir.list()
                    // A directory that cannot be listed yields null and counts as empty, so the
                    // cache stays usable; 800 or more entries make it unusable.
                    val safe = list ?: arrayOf<String>()
                    usable = safe.size < 800
                }
                usable
            }
        }

    /**
     * Undefined dimensions count as Int.MAX_VALUE, so the cache is skipped only when both sides
     * exceed 100 px: 200x200 gives true, while 80x500 and 200x50 give false.
     */
    override fun shouldSkipCache(size: Size): Boolean {
        val w = (size.width as? Pixels)?.px ?: Int.MAX_VALUE
        if (w <= 100) return false
        val h = (size.height as? Pixels)?.px ?: Int.MAX_VALUE
        return h > 100
    }

    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: Size,
        scale: Scale,
        allowReuse: Boolean,
    ): Bitmap {
        // Returns the drawable's own bitmap when its config matches and no scaling is needed.
        if (drawable is BitmapDrawable) {
            val bmp = drawable.bitmap
            val requestedConfig =
                if (config != null && !android.support.v4.media.session.a_2.D(config)) config else Bitmap.Config.ARGB_8888
            if (bmp.config == requestedConfig) {
                if (allowReuse) return bmp
                val dx = bmp.width
                val dy = bmp.height
                val multiplier =
                    ScaleCalculator.computeSizeMultiplier(
                        dx,
                        dy,
                        if (size == Size.ORIGINAL) bmp.width else ImageUtils.getPixelSize(size.width, scale),
                        if (size == Size.ORIGINAL) bmp.height else ImageUtils.getPixelSize(size.height, scale),
                        scale,
                    )
                // When reuse is not allowed, the bitmap is returned only if ScaleCalculator
                // reports no scaling; otherwise it is redrawn below.
                if (multiplier == 1.0) return bmp
            }
        }
        val sourceDrawable = drawable.mutate()
        val sourceBitmap = sourceDrawable as? BitmapDrawable
        val sourceWidth = sourceBitmap?.bitmap?.width ?: sourceDrawable.intrinsicWidth
        val sourceHeight = sourceBitmap?.bitmap?.height ?: sourceDrawable.intrinsicHeight
        // Drawables without an intrinsic size are rendered at 512 px.
        val width = if (sourceWidth > 0) sourceWidth else 512
        val height = if (sourceHeight > 0) sourceHeight else 512
        val widthPx = if (size == Size.ORIGINAL) width else ImageUtils.getPixelSize(size.width, scale)
        val heightPx = if (size == Size.ORIGINAL) height else ImageUtils.getPixelSize(size.height, scale)
        val multiplier =
            ScaleCalculator.computeSizeMultiplier(
                width,
                height,
                widthPx,
                heightPx,
                scale,
            )
        // The output size is the source size times the multiplier, rounded: a 512x512 source at
        // 0.5 gives a 256x256 bitmap.
        val outWidth =
            (multiplier * width).roundToInt()
        val outHeight =
            (multiplier * height).roundToInt()
        val resultBitmap =
            Bitmap.createBitmap(
                outWidth,
                outHeight,
                if (config == null || android.support.v4.media.session.a_2.D(config)) Bitmap.Config.ARGB_8888 else config,
            )
        // The bounds are saved and restored so that drawing at the output size leaves the
        // drawable's own bounds as they were.
        val savedLeft = sourceDrawable.bounds.left
        val savedTop = sourceDrawable.bounds.top
        val savedRight = sourceDrawable.bounds.right
        val savedBottom = sourceDrawable.bounds.bottom
        sourceDrawable.setBounds(0, 0, outWidth, outHeight)
        sourceDrawable.draw(Canvas(resultBitmap))
        sourceDrawable.setBounds(savedLeft, savedTop, savedRight, savedBottom)
        return resultBitmap
    }
}
