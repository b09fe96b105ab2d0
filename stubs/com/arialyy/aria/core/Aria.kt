/*
 * Stand-in for the Aria download library (com.arialyy.aria, not served), with the members the app
 * calls: a download receiver per object that registers for download events and removes the tasks
 * started through it. The app starts its downloads through DownLoadManager, so no task is ever
 * added here.
 */
package com.arialyy.aria.core

object Aria {
    private val registered = HashSet<Any>()

    fun download(owner: Any): DownloadReceiver = DownloadReceiver(owner)

    class DownloadReceiver(private val owner: Any) {
        fun register() {
            synchronized(Aria) { registered += owner }
        }

        fun unRegister() {
            synchronized(Aria) { registered -= owner }
        }

        /** Drops the tasks started through this owner: none is, here. */
        fun removeAllTask(removeFile: Boolean) {}
    }
}
