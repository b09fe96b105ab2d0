/*
 * Sends a ring's name, singer and link through the system share chooser. The new-task flag lets a
 * context that isn't an activity, such as the application, start the chooser.
 */
package com.obsadex.ringelves.util

import android.content.Context
import android.content.Intent
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean

class ShareHelper(private val context: Context) {
    /** Offers the ring's name and link to the apps that share text. */
    fun share(bean: RingtoneBean, context: Context = this.context) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, bean.musicName)
            .putExtra(Intent.EXTRA_TEXT, "${bean.musicName} - ${bean.singer}\n${bean.url}")
        context.startActivity(Intent.createChooser(send, "分享铃声").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
