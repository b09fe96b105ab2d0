/*
 * Sets a view's visibility to visible, invisible (space kept) or gone (no space).
 */
package unnamed

import android.view.View

object ViewUtils {
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }
}
