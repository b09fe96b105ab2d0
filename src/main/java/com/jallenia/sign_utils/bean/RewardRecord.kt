/*
 * Holds one reward entry; only rewardMoney is var, so the amount can change after construction
 * while type, source and time stay fixed.
 */
package com.jallenia.sign_utils.bean

/**
 * 奖励的历史记录
 */
data class RewardRecord (val rewardType:Int,      //奖励类型
                         val rewardFrom:String,   //奖励来源
                         val rewardWhen:String,   //领取时间
                         var rewardMoney:Double) {
    override fun toString(): String {
        return "RewardHistoryModel(rewardType=$rewardType, rewardFrom=$rewardFrom, rewardWhen=$rewardWhen, rewardMoney=$rewardMoney)"
    }
}
