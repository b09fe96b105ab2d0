/*
 * Binds each RewardRecord to an item_reward_history row in a BaseQuickAdapter list.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.jallenia.sign_utils.bean.RewardRecord

class RewardHistoryAdapter(
    rewardHistoryData: MutableList<RewardRecord>
) : BaseQuickAdapter<RewardRecord, BaseViewHolder>(
    R.layout.item_reward_history, rewardHistoryData
) {

    /**
     * rewardType is used directly as an image resource id. The amount gets the yuan suffix, so a
     * rewardMoney of 5 shows as "5元".
     */
    override fun convert(holder: BaseViewHolder, item: RewardRecord) {
        holder.setImageResource(R.id.item_iv_ico, item.rewardType)
        holder.setText(R.id.item_tv_title, item.rewardFrom)
        holder.setText(R.id.item_tv_second_title, item.rewardWhen)
        holder.setText(
            R.id.tv_select_size,
            "${item.rewardMoney}元"
        )
    }
}
