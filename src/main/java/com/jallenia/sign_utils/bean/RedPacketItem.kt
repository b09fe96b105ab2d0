/*
 * Immutable holder of an icon integer plus name and time strings.
 */
package com.jallenia.sign_utils.bean

/**
 * 红包滚动消息数据model
 */
data class RedPacketItem(val  icon:Int, val name:String, val time:String){
    override fun toString(): String {
        return "RedPacketMarqueeModel(icon=$icon, name=$name, time=$time)"
    }
}
