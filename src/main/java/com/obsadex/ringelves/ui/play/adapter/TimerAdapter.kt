/*
 * Binds timer labels to rows, with one selected row given by selectedPosition. The selected row
 * gets the selected icon, and in timer text style dark text. Other rows get grey text. Purple
 * style also manages each row's divider.
 */
package com.obsadex.ringelves.ui.play.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.csht.cruelmerings.R
import unnamed.BaseBindingAdapter
import unnamed.DeviceUtils
import unnamed.ItemSetTimerBinding

@SuppressLint("NotifyDataSetChanged")
class TimerAdapter :
    BaseBindingAdapter<String, BaseDataBindingHolder<ItemSetTimerBinding>>(
        R.layout.item_set_timer
    ) {
    /**
     * Defaults to the first row. Every assignment, even of the same value, redraws all rows
     * through notifyDataSetChanged.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun bindItem(
        holder: BaseDataBindingHolder<ItemSetTimerBinding>,
        item: String
    ) {
        holder.dataBinding?.let {
            it.tvTimer.text = item
            // This compares against the layout position, so the highlight follows the row's place
            // in the list, whatever its label.
            if (selectedPosition == holder.layoutPosition) {
                it.ivSelect.setImageResource(R.drawable.icon_item_select)
                if (DeviceUtils.isTimerTextStyle()) {
                    it.tvTimer.setTextColor(Color.parseColor("#000000"))
                }
            } else {
                it.ivSelect.setImageResource(R.drawable.icon_item_unselect)
                if (DeviceUtils.isTimerTextStyle()) {
                    it.tvTimer.setTextColor(Color.parseColor("#A2A3A4"))
                }
            }
        }

        // Purple style hides the divider on the last row and shows it on the others.
        if (DeviceUtils.isPurpleStyle() && holder.layoutPosition == itemCount - 1) {
            // itemCount - 1 is the last row, so with 5 labels only position 4 loses its divider.
            // Styles other than purple leave the divider untouched.
            holder.itemView.findViewById<View>(R.id.tv_line_divider).visibility = View.GONE
        } else if (DeviceUtils.isPurpleStyle()) {
            holder.itemView.findViewById<View>(R.id.tv_line_divider).visibility = View.VISIBLE
        }
    }
}
