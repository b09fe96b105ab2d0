/*
 * Tool screen that reads a weight in kilograms and a height in metres, divides the weight by the
 * height squared and names the band the result falls in.
 */
package com.jallenia.tools.activity

import android.content.Context

/** BMI: weight (kg) over height (m) squared, and its band. */
class BMILibActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0) {
            context.startActivity(intent(context, BMILibActivity::class.java, layout))
        }
    }

    override val toolTitle = "BMI计算"
    override val inputs = listOf("体重（千克）", "身高（米）")

    override suspend fun calculate(values: List<String>): String {
        val weight = number(values[0], "体重")
        val height = number(values[1], "身高")
        if (weight <= 0 || height <= 0) throw IllegalArgumentException("体重和身高须大于0")
        val bmi = weight / (height * height)
        // The first match wins: under 18.5, under 24, under 28, else the last band. For example,
        // 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.9, the second band.
        val band = when {
            bmi < 18.5 -> "偏瘦"
            bmi < 24 -> "正常"
            bmi < 28 -> "偏胖"
            else -> "肥胖"
        }
        return "BMI ${String.format("%.1f", bmi)}，$band"
    }
}
