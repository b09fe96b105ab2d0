/*
 * VideoBean is parcelable by hand, so lists of videos can travel in intent extras. writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.obsadex.ringelves.repository.bean

import android.os.Parcel
import android.os.Parcelable

/** A call-show video; isCollect "1" or "0". */
data class VideoBean(
    val id: String = "",
    val title: String? = null,
    val videoUrl: String? = null,
    val coverImgUrl: String? = null,
    var isCollect: String? = null,
    var collectCount: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(videoUrl)
        dest.writeString(coverImgUrl)
        dest.writeString(isCollect)
        dest.writeString(collectCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        /**
         * Fields are read back in the order they were written. A null id becomes an empty string,
         * because id is non-null.
         */
        override fun createFromParcel(source: Parcel) = VideoBean(
            source.readString() ?: "", source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoBean>(size)
    }
}
