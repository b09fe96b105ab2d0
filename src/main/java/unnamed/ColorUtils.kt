/*
 * Parses a color string and returns defaultColor, white unless given, on any exception.
 */
@file:JvmName("ColorUtils")

package unnamed

import android.graphics.Color

fun parseColorOrDefault(colorString: String?, defaultColor: Int = Color.WHITE): Int {
    return try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        defaultColor
    }
}
