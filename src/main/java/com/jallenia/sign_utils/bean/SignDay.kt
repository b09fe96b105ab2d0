/*
 * Mutable record for one sign-in day; only indexDate and date must be given, the rest default to
 * not signed, zero count and zero reward.
 */
package com.jallenia.sign_utils.bean

/**
 * 签到数据的中间实体
 */
data class SignDay( var indexDate:Int,         //日期指数
                    var date:Long,             //日期准换为时间戳
                    var isSign: Boolean = false,    //是否已签到
                    var signCount: Int = 0,          //签到的次数
                    var awardSize: Double = 0.0 ) {      //奖励的金额 RMB

    override fun toString(): String {
        return "SignBean(indexDate=$indexDate, date=$date, isSign=$isSign, signCount=$signCount, awardSize=$awardSize)"
    }
}
