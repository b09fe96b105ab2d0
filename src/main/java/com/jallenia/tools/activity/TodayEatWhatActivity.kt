/*
 * Shows one food picked at random from the tools_foods string array in resources. Each tap of 换一个
 * picks again and may repeat.
 */
package com.jallenia.tools.activity

import android.content.Context
import com.csht.cruelmerings.R

/** Picks what to eat today from the food list. */
class TodayEatWhatActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, TodayEatWhatActivity::class.java, layout))
        }
    }

    override val toolTitle = "今天吃什么"
    override val actionText = "换一个"

    override suspend fun calculate(values: List<String>): String = resources.getStringArray(R.array.tools_foods).random()
}
