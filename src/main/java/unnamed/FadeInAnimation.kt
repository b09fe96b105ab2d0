/*
 * Supplies one animator that fades a view's alpha from fromAlpha to fully opaque, linearly, over
 * 300 milliseconds; the default fromAlpha of 0 starts the view invisible.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class FadeInAnimation(private val fromAlpha: Float = 0f) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f)
        animator.apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(animator)
    }
}
