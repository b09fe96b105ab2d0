/*
 * Stand-in for the LikeButton library (com.like, not served): an image button whose liked state is
 * its selected state, so a selector source shows it.
 */
package com.like

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LikeButton(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var isLiked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }
}
