/*
 * Lists the eight entries of a ring's more sheet and carries out the one picked. Setting a ring,
 * notification or alarm, downloading and sharing go to helper classes. Collecting calls the server
 * in the activity's lifecycle scope. Play is left to the caller, and adding to a bill opens
 * RingBillDialog with the ring id. UPLOAD and REMOVE do nothing here.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.receiver.AlarmRingHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetType
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.util.RingtoneSetter
import com.obsadex.ringelves.util.RingtoneUtils
import com.obsadex.ringelves.util.ShareHelper
import kotlinx.coroutines.launch

/** The entries of a ring's more sheet, and what each does with the ring. */
object MoreSheetHelper {
    /**
     * UPLOAD and REMOVE are types with no entry in this list.
     */
    fun sheetItems(): List<MoreSheetBean> = listOf(
        MoreSheetBean(R.drawable.icon_more_ring, "设为铃声", MoreSheetType.RING),
        MoreSheetBean(R.drawable.icon_more_notify, "设为通知", MoreSheetType.NOTIFICATION),
        MoreSheetBean(R.drawable.icon_more_alarm, "设为闹钟", MoreSheetType.ALARM),
        MoreSheetBean(R.drawable.icon_more_collect, "收藏", MoreSheetType.COLLECT),
        MoreSheetBean(R.drawable.icon_more_download, "下载", MoreSheetType.DOWNLOAD),
        MoreSheetBean(R.drawable.icon_more_share, "分享", MoreSheetType.SHARE),
        MoreSheetBean(R.drawable.icon_more_bill, "加入铃单", MoreSheetType.BILL),
        MoreSheetBean(R.drawable.icon_more_play, "播放", MoreSheetType.PLAY)
    )

    /** Does what entry stands for with ring; play plays the list it is in from it. */
    fun showMoreSheet(activity: AdBaseActivity<*, *>, entry: MoreSheetBean, ring: RingtoneBean, play: () -> Unit) {
        when (entry.type) {
            // The number 1 goes with the ringtone entry and 2 with the notification one. The
            // ringtone call passes true as the last argument, the notification call false.
            MoreSheetType.RING -> RingtoneSetter.setRingtone(1, ring.musicName, ring.id, ring.url, activity, true)
            MoreSheetType.NOTIFICATION -> RingtoneSetter.setRingtone(2, ring.musicName, ring.id, ring.url, activity, false)
            MoreSheetType.ALARM -> AlarmRingHelper.setAlarmRing(ring.url, ring.musicName, ring.id, activity, false)
            // Runs in the activity's lifecycle scope, so the request is cancelled if the activity
            // is destroyed.
            MoreSheetType.COLLECT -> activity.lifecycleScope.launch {
                // The reply tells whether the ring is now collected. An isCollect of "1" counts as
                // collected; anything else, or a reply that is not a map, counts as uncollected.
                when (val result = NetRepository().doRingCollectRing(hashMapOf("id" to ring.id))) {
                    is Result.Success -> ToastUtil.showShort(
                        if ((result.data as? Map<*, *>)?.get("isCollect") == "1") "收藏成功" else "已取消收藏"
                    )
                    is Result.Error -> ToastUtil.showShort(result.exception.message ?: "收藏失败")
                }
            }
            MoreSheetType.DOWNLOAD -> RingtoneUtils.download(activity, ring.toMediaItem())
            MoreSheetType.SHARE -> ShareHelper(activity).share(ring)
            MoreSheetType.PLAY -> play()
            MoreSheetType.BILL -> RingBillDialog().apply { arguments = Bundle().apply { putString("id", ring.id) } }
                .show(activity.supportFragmentManager, "ringBill")
            MoreSheetType.UPLOAD, MoreSheetType.REMOVE -> Unit
        }
    }

    /**
     * Text counts that are not whole numbers, such as an empty duration, become 0 instead of
     * failing.
     */
    private fun RingtoneBean.toMediaItem() = MediaItem.Builder().setMusicId(id).setTitle(musicName).setArtist(singer)
        .setAlbum(desc).setDuration(duration.toIntOrNull() ?: 0).setPlayCount(playCount.toIntOrNull() ?: 0)
        .setUri(url).setIconUri(iconUrl).build()
}
