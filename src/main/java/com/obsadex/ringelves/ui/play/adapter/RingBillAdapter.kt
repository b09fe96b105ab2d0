/*
 * Binds ring-list rows. A CREATE row gets a fixed title, a fixed hint and a create icon. Every
 * other row shows the bean's title, its song count and its cover. Glide falls back to the app logo
 * for missing or failing covers.
 */
package com.obsadex.ringelves.ui.play.adapter

import android.view.View
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.csht.cruelmerings.R
import unnamed.BaseBindingAdapter
import unnamed.DeviceUtils
import unnamed.ItemRingBellBinding

class RingBillAdapter :
    BaseBindingAdapter<RingBillBean, BaseDataBindingHolder<ItemRingBellBinding>>(
        R.layout.item_ring_bell
    ) {
    override fun bindItem(
        holder: BaseDataBindingHolder<ItemRingBellBinding>,
        item: RingBillBean
    ) {
        holder.dataBinding?.also {
            if (item.type == RingBillTypeEnum.CREATE) {
                it.tvTitle.text = "创建铃单"
                it.tvCount.text = "登录后可创建"
                Glide.with(it.ivCover)
                    .load(R.drawable.icon_my_ring_bill_create)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(it.ivCover)
                // The count is hidden only in dark style; other rows show it again.
                if (DeviceUtils.isDarkStyle()) {
                    it.tvCount.visibility = View.GONE
                }
            } else {
                it.tvTitle.text = item.title ?: ""
                // A null count shows as "0首", and a count of 12 shows as "12首".
                it.tvCount.text = "${item.count ?: "0"}首"
                // This restores the count that a recycled CREATE row may have hidden in dark
                // style.
                it.tvCount.visibility = View.VISIBLE
                // A null headUrl loads the logo resource directly, and a failed URL load also
                // shows the logo.
                Glide.with(it.ivCover)
                    .load(item.headUrl ?: R.drawable.icon_app_logo)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(it.ivCover)
            }
        }

    }
}
