package unnamed

import com.jallenia.base.util.Utils

/** This device's screen size in pixels. */
object ScreenUtils {
    fun getScreenWidth(): Int = Utils.getApp().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = Utils.getApp().resources.displayMetrics.heightPixels
}
