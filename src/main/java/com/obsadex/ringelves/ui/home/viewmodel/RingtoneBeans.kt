package com.obsadex.ringelves.ui.home.viewmodel

import com.obsadex.ringelves.repository.bean.RingRecommendItemBean

/** The ring as the lists show it. */
fun RingRecommendItemBean.toRingtoneBean() = RingtoneBean(
    id.orEmpty(), audiourl.orEmpty(), imgurl.orEmpty(), title.orEmpty(), singer.orEmpty(),
    duration.orEmpty(), listencount.orEmpty(), aword.orEmpty(), iscollect == "1", this, iscrbt == "1"
)
