/*
 * Stand-in for DoraemonKit's file helpers (com.didichuxing.doraemonkit, not served): the one the
 * app calls.
 */
package com.didichuxing.doraemonkit.util

import java.io.File

object FileUtils {
    /** Makes the folder at path unless it is there; false when there is a file or it can't be made. */
    @JvmStatic
    fun createOrExistsDir(path: String): Boolean = File(path).let { if (it.exists()) it.isDirectory else it.mkdirs() }
}
