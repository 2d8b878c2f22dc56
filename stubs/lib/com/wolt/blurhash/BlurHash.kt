// Stands in for com.wolt.blurhash, which isn't served: decodes a BlurHash string into a Bitmap
// (base83 digits, one DC and the AC cosine components, back to sRGB), with the members the cohort
// adapter and its post holder call.
package com.wolt.blurhash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlurHash(private val context: Context, lruSize: Int = 10, private val punch: Float = 1f) {

    /** Decoded bitmaps by hash and size. */
    val cache = LruCache<String, Bitmap>(lruSize)

    /** Decoding runs here; cancelling it drops the pending decodes. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Decodes [blurHash] at [width] x [height] off the main thread and hands the drawable to
     * [response] on the main thread. An invalid hash gives no call.
     */
    fun execute(blurHash: String, width: Int, height: Int, response: (BitmapDrawable) -> Unit) {
        val key = "$blurHash:$width:$height"
        scope.launch {
            val bitmap = cache.get(key) ?: decode(blurHash, width, height, punch)?.also { cache.put(key, it) }
            if (bitmap != null) {
                withContext(Dispatchers.Main) { response(BitmapDrawable(context.resources, bitmap)) }
            }
        }
    }

    companion object {
        private const val CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

        private fun decode83(str: String, from: Int, to: Int): Int {
            var value = 0
            for (i in from until to) {
                val digit = CHARS.indexOf(str[i])
                require(digit >= 0) { "Invalid BlurHash character: ${str[i]}" }
                value = value * 83 + digit
            }
            return value
        }

        private fun srgbToLinear(value: Int): Float {
            val v = value / 255f
            return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
        }

        private fun linearToSrgb(value: Float): Int {
            val v = value.coerceIn(0f, 1f)
            return if (v <= 0.0031308f) {
                (v * 12.92f * 255f + 0.5f).toInt()
            } else {
                ((1.055f * v.pow(1f / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
            }.coerceIn(0, 255)
        }

        private fun signPow(value: Float, exp: Float): Float = Math.abs(value).pow(exp).withSign(value)

        /** Returns null for a hash that is too short or has a wrong length or character. */
        fun decode(blurHash: String, width: Int, height: Int, punch: Float = 1f): Bitmap? {
            if (blurHash.length < 6 || width <= 0 || height <= 0) return null
            return try {
                val sizeFlag = decode83(blurHash, 0, 1)
                val numY = sizeFlag / 9 + 1
                val numX = sizeFlag % 9 + 1
                if (blurHash.length != 4 + 2 * numX * numY) return null
                val maxValue = (decode83(blurHash, 1, 2) + 1) / 166f * punch

                val colors = Array(numX * numY) { i ->
                    if (i == 0) {
                        val dc = decode83(blurHash, 2, 6)
                        floatArrayOf(srgbToLinear(dc shr 16), srgbToLinear((dc shr 8) and 255), srgbToLinear(dc and 255))
                    } else {
                        val ac = decode83(blurHash, 4 + i * 2, 6 + i * 2)
                        floatArrayOf(
                            signPow(((ac / (19 * 19)) - 9) / 9f, 2f) * maxValue,
                            signPow((((ac / 19) % 19) - 9) / 9f, 2f) * maxValue,
                            signPow(((ac % 19) - 9) / 9f, 2f) * maxValue,
                        )
                    }
                }

                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        var r = 0f
                        var g = 0f
                        var b = 0f
                        for (j in 0 until numY) {
                            val basisY = cos(PI * y * j / height)
                            for (i in 0 until numX) {
                                val basis = (cos(PI * x * i / width) * basisY).toFloat()
                                val color = colors[i + j * numX]
                                r += color[0] * basis
                                g += color[1] * basis
                                b += color[2] * basis
                            }
                        }
                        pixels[x + y * width] =
                            (255 shl 24) or (linearToSrgb(r) shl 16) or (linearToSrgb(g) shl 8) or linearToSrgb(b)
                    }
                }
                Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
