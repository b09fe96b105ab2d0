package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** One loading dialog at a time, with a spinner and a message. */
object LoadingUtils {
    private var dialog: Dialog? = null

    fun showLoadingDialog(activity: Activity, msg: String = "加载中...") {
        // Closes any earlier dialog first, so at most one is ever showing.
        closeDialog()
        // A finishing activity can't show a window. The earlier dialog is closed all the same.
        if (activity.isFinishing) return
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(activity))
            addView(TextView(activity).apply { text = msg })
        }
        dialog = Dialog(activity).apply {
            setContentView(content)
            // Neither back nor an outside tap closes it. Only closeDialog does.
            setCancelable(false)
            show()
        }
    }

    /** Dialog.dismiss posts itself to the dialog's thread, so any thread may close it. */
    fun closeDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
