package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.BaseResponse
import com.jallenia.base.net.Result
import com.jallenia.base.net.RetrofitClient
import com.jallenia.base.util.ToastUtil
import com.jallenia.tools.net.ToolsApi
import kotlinx.coroutines.launch
import com.jallenia.base.base.BaseRepository

/**
 * A tool screen: its inputs, a button, and the result worked out on the device. The layout is the
 * one the caller hands over (extra "layout"), else the tools' own; both hold the same views.
 */
abstract class ToolActivity : AdBaseActivity<BaseViewModel<*>, ViewDataBinding>() {
    abstract val toolTitle: String

    /** The hints of the input fields, in order. */
    open val inputs: List<String> = emptyList()

    open val actionText = "计算"

    /** The result for the inputs; an input it can't use throws IllegalArgumentException with the message to show. */
    abstract suspend fun calculate(values: List<String>): String

    /**
     * One field per hint, in the same order, so calculate's values line up with inputs.
     */
    private val fields = ArrayList<EditText>()

    /** What a service answered (through the API server), or its message as an input error. */
    suspend fun <T> ask(call: suspend ToolsApi.() -> BaseResponse<T>): T =
        when (val result = object : BaseRepository {}.safeRequest { RetrofitClient.create(ToolsApi::class.java).call() }) {
            is Result.Success -> result.data
            is Result.Error -> throw IllegalArgumentException(result.exception.message ?: "查询失败")
        }

    /** The entries of a data file the tools ship (assets/tools/<name>.txt, one "key,value" a line). */
    fun entries(name: String): List<Pair<String, String>> =
        assets.open("tools/$name.txt").bufferedReader().readLines().filter { it.isNotBlank() }
            .map { it.substringBefore(',').trim() to it.substringAfter(',').trim() }

    /** The entries whose key holds the query, as "key：value" lines; the message when none does. */
    fun lookup(name: String, query: String, what: String): String {
        // Refused here because an empty query would match every entry.
        if (query.isEmpty()) throw IllegalArgumentException("请输入$what")
        val found = entries(name).filter { it.first.contains(query, ignoreCase = true) }
        if (found.isEmpty()) throw IllegalArgumentException("未找到相关结果")
        return found.joinToString("\n") { "${it.first}：${it.second}" }
    }

    /**
     * intent() stores a null layout as 0, so 0 falls back to the tools' own layout.
     */
    override fun getLayoutId() = intent.getIntExtra(EXTRA_LAYOUT, 0).takeIf { it != 0 } ?: R.layout.tools_activity_calculator

    override fun statusBarView(): View? = findViewById(R.id.vStatusBar)

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = toolTitle
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        val container = findViewById<LinearLayout>(R.id.llInputs)
        inputs.forEach { hint ->
            fields += EditText(this).apply { this.hint = hint }.also { container.addView(it) }
        }
        val button = findViewById<TextView>(R.id.tvCalculate)
        button.text = actionText
        button.setOnClickListener {
            // Tied to the activity's lifecycle, so a pending calculation or service call is
            // cancelled when it is destroyed.
            lifecycleScope.launch {
                try {
                    // Inputs are trimmed before calculate; a new result replaces the old one.
                    findViewById<TextView>(R.id.tvResult).text = calculate(fields.map { it.text.toString().trim() })
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException becomes a toast; calculate and ask report
                    // every input or service problem that way.
                    ToastUtil.showShort(e.message ?: "输入有误")
                }
            }
        }
    }

    override fun initDataObserver() {}

    companion object {
        const val EXTRA_LAYOUT = "layout"

        /**
         * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun intent(context: Context, cls: Class<out ToolActivity>, layout: Int?) =
            Intent(context, cls).putExtra(EXTRA_LAYOUT, layout ?: 0).addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)

        /** The number in text, or the message that asks for one. */
        fun number(text: String, name: String): Double =
            text.toDoubleOrNull()?.takeIf { it.isFinite() } ?: throw IllegalArgumentException("请输入正确的$name")

        /**
         * Two places, half up, trailing zeros stripped: 2.50 gives "2.5", and toPlainString makes
         * 100.0 "100", not "1E+2".
         */
        fun format(value: Double): String = java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }
}
