/*
 * Computes an equal-payment mortgage from ToolActivity's three inputs: amount, yearly rate and
 * term. Invalid input throws IllegalArgumentException with a message.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.app.Activity
import android.content.Intent
import com.csht.cruelmerings.R
import com.jallenia.tools.activity.ToolActivity
import kotlin.math.pow

/** Loan calculator: equal monthly payments, and the totals, for an amount, a yearly rate and a term. */
class NewLoanActivity : ToolActivity() {
    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, NewLoanActivity::class.java))
        }
    }

    override val toolTitle = "房贷计算"
    override val inputs = listOf("贷款金额（元）", "年利率（%）", "贷款年限")

    override fun getLayoutId() = R.layout.activity_loan_new

    override suspend fun calculate(values: List<String>): String {
        val amount = number(values[0], "贷款金额")
        // The yearly percentage becomes a monthly fraction; for example, 4.8 gives 0.048 / 12 =
        // 0.004.
        val rate = number(values[1], "年利率") / 100 / 12
        val months = (values[2].toIntOrNull()?.takeIf { it in 1..50 } ?: throw IllegalArgumentException("请输入1到50之间的年限")) * 12
        if (amount <= 0 || rate < 0) throw IllegalArgumentException("请输入正确的贷款金额和利率")
        // A zero rate needs its own branch because the annuity formula would divide by zero. In
        // that case the amount is split evenly: 120000 over 10 years is 120000 / 120 = 1000 a
        // month.
        val monthly = if (rate == 0.0) amount / months else amount * rate * (1 + rate).pow(months) / ((1 + rate).pow(months) - 1)
        val total = monthly * months
        return "每月还款：${format(monthly)}元\n还款总额：${format(total)}元\n支付利息：${format(total - amount)}元"
    }
}
