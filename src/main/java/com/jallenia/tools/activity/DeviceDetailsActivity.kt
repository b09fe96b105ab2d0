/*
 * Tool screen that lists the device's brand, model, maker, Android release and API level, and the
 * screen's pixel size and density, read from Build and the display metrics.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Build

/** This device: maker, model, Android version, screen. */
class DeviceDetailsActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, title: String, layout: Int?) {
            context.startActivity(intent(context, DeviceDetailsActivity::class.java, layout).putExtra("title", title))
        }
    }

    /**
     * Lazy because an activity's intent is not yet set while its properties are initialised.
     * Without a title extra it falls back to 设备信息.
     */
    override val toolTitle by lazy { intent.getStringExtra("title") ?: "设备信息" }
    override val actionText = "查看"

    override suspend fun calculate(values: List<String>): String {
        val metrics = resources.displayMetrics
        return listOf(
            "品牌：${Build.BRAND}", "型号：${Build.MODEL}", "厂商：${Build.MANUFACTURER}",
            "系统版本：Android ${Build.VERSION.RELEASE}（API ${Build.VERSION.SDK_INT}）",
            "屏幕：${metrics.widthPixels}×${metrics.heightPixels}，${metrics.densityDpi}dpi"
        ).joinToString("\n")
    }
}
