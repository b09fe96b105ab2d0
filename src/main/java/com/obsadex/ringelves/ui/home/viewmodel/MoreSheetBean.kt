package com.obsadex.ringelves.ui.home.viewmodel

/** What an entry of a ring's more sheet does. */
enum class MoreSheetType { RING, NOTIFICATION, ALARM, UPLOAD, COLLECT, DOWNLOAD, SHARE, BILL, PLAY, REMOVE }

/** An entry of a ring's more sheet: its icon, name and what it does. */
data class MoreSheetBean(val icon: Int, val name: String, val type: MoreSheetType)
