package unnamed

import com.jallenia.base.util.Utils

/** This many dp in pixels on this device. */
val Int.dp: Int
    get() = (this * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()

/** This many sp in pixels on this device. */
val Int.sp: Int
    get() = (this * Utils.getApp().resources.displayMetrics.scaledDensity + 0.5f).toInt()
