package com.obsadex.ringelves.ui.home.viewmodel

/** An entry of the home page's recommend strip; data is what it stands for (a ring). */
data class RecommendBean(val title: String, val imgUrl: String, val data: Any?)
