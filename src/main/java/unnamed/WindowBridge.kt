package unnamed

import android.webkit.JavascriptInterface

/**
 * Bridge exposed to page scripts; lets the page ask for its window to be closed.
 */
class WindowBridge {

    interface CloseListener { fun onClose() }

    private var listener: CloseListener? = null

    fun setListener(l: CloseListener?) { listener = l }

    /**
     * Runs when a page script calls it; does nothing while no listener is set.
     */
    @JavascriptInterface
    fun closeWindow() { listener?.onClose() }
}
