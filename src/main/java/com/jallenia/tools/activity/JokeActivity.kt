/*
 * Shows a random entry from the jokes data file as key and value joined by a Chinese comma. Each
 * tap of 换一个 calls calculate again and picks anew, possibly the same joke.
 */
package com.jallenia.tools.activity

import android.content.Context

/** A joke from assets/tools/jokes.txt, another on each tap. */
class JokeActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0) {
            context.startActivity(intent(context, JokeActivity::class.java, layout))
        }
    }

    override val toolTitle = "笑话大全"
    override val actionText = "换一个"

    override suspend fun calculate(values: List<String>) = entries("jokes").random().let { "${it.first}，${it.second}" }
}
