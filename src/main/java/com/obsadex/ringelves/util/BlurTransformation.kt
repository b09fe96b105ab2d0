/*
 * A Glide transformation that blurs an image. It first downscales by sampling, then runs a box
 * blur over every row and then every column of the pixel array. The disk cache key includes radius
 * and sampling, so results with different settings are cached apart.
 */
package com.obsadex.ringelves.util

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs an image: shrinks it by sampling, then averages each pixel over a box of radius pixels. */
class BlurTransformation(context: Context, private val radius: Int = 25, private val sampling: Int = 1) :
    BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Each side is divided by sampling but kept at least 1, so a tiny image still gives a 1x1
        // bitmap. For example, 1000x600 with sampling 4 gives 250x150.
        val w = (toTransform.width / sampling).coerceAtLeast(1)
        val h = (toTransform.height / sampling).coerceAtLeast(1)
        // The copy gives a mutable ARGB_8888 bitmap that setPixels can write to, with 8 bits per
        // channel. outWidth and outHeight are not used, so the result keeps the downscaled size.
        val bitmap = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // Two one-dimensional passes together make a box blur over a square whose side is 2r+1.
        blur(pixels, w, h, true)
        blur(pixels, w, h, false)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** One pass of a box blur along the rows (horizontal) or the columns. */
    private fun blur(pixels: IntArray, w: Int, h: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        // The radius is capped at length-1, because no window can reach further. For example,
        // radius 25 on a line of 10 pixels becomes 9.
        val r = radius.coerceAtMost(length - 1).coerceAtLeast(0)
        val line = IntArray(length)
        for (l in 0 until lines) {
            val index = { i: Int -> if (horizontal) l * w + i else i * w + l }
            // Each line is copied first, so the averages read its values before this pass
            // overwrites them.
            for (i in 0 until length) line[i] = pixels[index(i)]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // At the edges the window is cut short, and n counts only the pixels inside it, so
                // edge pixels average over fewer pixels instead of padding. For example, r=2 at
                // i=0 averages pixels 0 to 2, so n=3.
                val from = (i - r).coerceAtLeast(0)
                val to = (i + r).coerceAtMost(length - 1)
                for (j in from..to) {
                    val c = line[j]
                    // ushr reads alpha as an unsigned top byte, and shr with the 0xff mask picks
                    // out each of the other channels.
                    a += c ushr 24; red += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                pixels[index(i)] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$radius$sampling".toByteArray())
    }
}
