/*
 * Binds RingListModel rows of item_ring_list. Each row gets a position number, a cover, a title
 * and a description, and the text depends on the detail style. The select flag then decides
 * whether the music visualizer shows and which per-style colors and number visibility apply.
 */
package com.obsadex.ringelves.ui.play.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.csht.cruelmerings.R
import unnamed.BaseBindingAdapter
import unnamed.DeviceUtils
import unnamed.ItemRingListBinding
import unnamed.ViewUtils

@SuppressLint("SetTextI18n")
class RingListAdapter :
    BaseBindingAdapter<RingListModel, BaseDataBindingHolder<ItemRingListBinding>>(
        R.layout.item_ring_list
    ) {

    override fun bindItem(
        holder: BaseDataBindingHolder<ItemRingListBinding>,
        item: RingListModel
    ) {
        holder.dataBinding?.let {
            val musicItem = item.musicItem
            // The number is one-based from the layout position, so the first row shows "1".
            it.tvNum.text = (holder.layoutPosition + 1).toString()
            Glide.with(it.ivCover).load(musicItem.iconUri).into(it.ivCover)
            it.tvTitle.text = musicItem.title
            // In detail style, duration and play count go into their own views, looked up by id
            // and skipped if the layout lacks them, and tvDesc holds only the artist. Otherwise
            // everything is joined into tvDesc: artist "A" with duration 30 gives "A ｜30秒".
            val content =
                if (DeviceUtils.isDetailStyle()) {
                    holder.itemView.findViewById<TextView>(R.id.tvDuration)?.text =
                        musicItem.duration.toString() + "秒"
                    holder.itemView.findViewById<TextView>(R.id.tvListener)?.text =
                        musicItem.playCount.toString()
                    musicItem.artist
                } else {
                    musicItem.artist + " ｜" + musicItem.duration.toString() + "秒"
                }
            it.tvDesc.text = content
            // The styles are tested in order and only the first match applies. If no style
            // matches, the colors and tvNum stay as the recycled view left them. Dark style
            // recolors the title but never hides tvNum.
            if (item.select) {
                ViewUtils.visible(it.musicVisualizer)
                if (DeviceUtils.isGreenStyle()) {
                    it.tvTitle.setTextColor(Color.parseColor("#30E17D"))
                    ViewUtils.invisible(it.tvNum)
                } else if (DeviceUtils.isNumberToggleStyle()) {
                    ViewUtils.invisible(it.tvNum)
                } else if (DeviceUtils.isDetailStyle()) {
                    it.tvTitle.setTextColor(Color.parseColor("#44D67A"))
                    it.tvDesc.setTextColor(Color.parseColor("#44D67A"))
                    ViewUtils.invisible(it.tvNum)
                } else if (DeviceUtils.isPurpleStyle()) {
                    ViewUtils.invisible(it.tvNum)
                    it.tvTitle.setTextColor(Color.parseColor("#AF3CFF"))
                } else if (DeviceUtils.isDarkStyle()) {
                    it.tvTitle.setTextColor(Color.parseColor("#FA27FD"))
                }
            } else {
                // invisible rather than gone keeps the visualizer's space, so the row layout does
                // not shift when the selection changes.
                ViewUtils.invisible(it.musicVisualizer)
                if (DeviceUtils.isGreenStyle()) {
                    it.tvTitle.setTextColor(Color.parseColor("#000000"))
                    ViewUtils.visible(it.tvNum)
                } else if (DeviceUtils.isNumberToggleStyle()) {
                    ViewUtils.visible(it.tvNum)
                } else if (DeviceUtils.isDetailStyle()) {
                    it.tvTitle.setTextColor(Color.parseColor("#333333"))
                    it.tvDesc.setTextColor(Color.parseColor("#A2A3A4"))
                    ViewUtils.visible(it.tvNum)
                } else if (DeviceUtils.isPurpleStyle()) {
                    ViewUtils.visible(it.tvNum)
                    it.tvTitle.setTextColor(Color.parseColor("#333333"))
                } else if (DeviceUtils.isDarkStyle()) {
                    it.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                }
            }
        }

    }
}
