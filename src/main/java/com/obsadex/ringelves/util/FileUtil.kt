package com.obsadex.ringelves.util

import com.jallenia.base.util.Utils
import java.io.File

/**
 * The name is fixed, so each new call-show video takes this same path in private storage.
 */
object FileUtil {
    /** The one video that plays over incoming calls. */
    fun getCallShowFile(): File = File(Utils.getApp().filesDir, "call_show.mp4")
}
