/*
 * Binds each MoreSheetBean row of item_more_sheet: its icon, its name, and an ad badge.
 * DeviceUtils.isLocalIconStyle decides whether the icon is set directly as a resource or loaded
 * through Glide with centerCrop. Every bind sets the badge's visibility explicitly.
 */
package com.obsadex.ringelves.ui.play.adapter

import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.csht.cruelmerings.R
import com.jallenia.base.config.ProjectConfig
import unnamed.BaseBindingAdapter
import unnamed.DeviceUtils
import unnamed.ItemMoreSheetBinding
import unnamed.ViewUtils

class MoreSheetAdapter :
    BaseBindingAdapter<MoreSheetBean, BaseDataBindingHolder<ItemMoreSheetBinding>>(
        R.layout.item_more_sheet
    ) {

    override fun bindItem(
        holder: BaseDataBindingHolder<ItemMoreSheetBinding>,
        item: MoreSheetBean
    ) {
        holder.dataBinding?.let {
            if (DeviceUtils.isLocalIconStyle()) {
                it.ivIcon.setImageResource(item.icon)
            } else {
                Glide.with(it.ivIcon).load(item.icon).centerCrop().into(it.ivIcon)

            }
            it.tvName.text = item.name

            // The ad badge shows only for RING and UPLOAD, and only with ads on.
            if (item.type == MoreSheetType.RING || item.type == MoreSheetType.UPLOAD) {
                if (ProjectConfig.config.isShowAd) {
                    ViewUtils.visible(
                        it.ivAd
                    )
                } else {
                    ViewUtils.gone(
                        it.ivAd
                    )
                }
            } else {
                // Each branch sets ivAd, so a recycled holder never keeps the badge from the row
                // it showed before.
                ViewUtils.gone(it.ivAd)
            }
        }
    }
}
