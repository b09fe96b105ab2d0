package unnamed

import android.view.View
import com.obsadex.ringelves.util.ClickUtils

/** Makes view a live entry: shown, and block runs on its clicks (with the view). */
fun View.clickEnable(block: (View) -> Unit) {
    // The view is shown first, so callers need not make it visible.
    visibility = View.VISIBLE
    ClickUtils.click(this) { block(this) }
}
