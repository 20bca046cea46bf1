/*
 * Glide transformation that redraws the source bitmap through a zero-saturation color matrix,
 * giving a grayscale image at the source's own size. outWidth and outHeight are not used. equals,
 * hashCode and the disk cache key depend only on the class and ID. Glide's memory and disk caches
 * therefore treat every instance as the same transformation.
 */
package com.wl.orderwaiterkotlin.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class GrayscaleTransformation : BitmapTransformation() {
    companion object {
        /**
         * These ID bytes are the whole disk cache key, so changing the string makes earlier cached
         * results stop matching.
         */
        private const val ID = "packagename.GrayscaleTransformation1"
        private const val VERSION = 1
    }

    override fun equals(other: Any?) = other is GrayscaleTransformation

    /**
     * A fixed value fits equals, which treats all instances as equal.
     */
    override fun hashCode() = -484010466

    override fun toString() = "GrayscaleTransformation()"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The pooled bitmap takes the source's width and height rather than the requested output
        // size. A source with a null config falls back to ARGB_8888.
        val bitmap = pool.get(
            toTransform.width,
            toTransform.height,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )
        setCanvasBitmapDensity(toTransform, bitmap)

        val canvas = Canvas(bitmap)
        val saturation = ColorMatrix()
        // Zero saturation maps each pixel to a weighted gray of its red, green and blue values,
        // leaving alpha as it was.
        saturation.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(saturation)

        canvas.drawBitmap(
            toTransform, 0f, 0f,
            paint
        )

        return bitmap
    }

    fun setCanvasBitmapDensity(
        toTransform: Bitmap,
        canvasBitmap: Bitmap
    ) {
        // Copying the density keeps the gray result shown at the same scale as the source.
        canvasBitmap.density = toTransform.density
    }
}
