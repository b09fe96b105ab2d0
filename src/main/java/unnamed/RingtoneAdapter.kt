/*
 * Binds each RingtoneBean to a data-bound card: Glide loads the icon, text views show its fields,
 * the more and set buttons call the constructor callbacks, and flAd starts a feed ad chosen by
 * list size and row position unless ProjectConfig.removeAdFeed hides it.
 */
package unnamed

import android.view.View
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig

/**
 * Ringtone card list with an optional feed ad slot inside the cards.
 */
class RingtoneAdapter(
    private val moreListener: (RingtoneBean, Int) -> Unit,
    private val setCrbt: (RingtoneBean) -> Unit = {}
) : BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemHomeVpLayoutBinding>>(
    R.layout.item_home_vp_layout
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeVpLayoutBinding>,
        item: RingtoneBean
    ) {
        // Keeps this holder out of recycling, so a card whose flAd started an ad is not rebound to
        // another item.
        holder.setIsRecyclable(false)
        val binding = holder.dataBinding ?: return

        Glide.with(binding.ivIcon)
            .load(item.iconUrl)
            .centerCrop()
            .into(binding.ivIcon)
        binding.tvMusicName.text = item.musicName
        binding.tvDuration.text = "${item.duration}秒"
        binding.tvSinger.text = item.singer
        binding.tvPlayCount.text = item.playCount
        binding.tvDesc.text = item.desc

        // The position in the list (header rows not counted) is read when the click happens.
        binding.btnMore.setOnClickListener { moreListener.invoke(item, getItemPosition(item)) }

        if (item.isCrbt) {
            binding.btnSetCrbt.visibility = View.VISIBLE
            // Only the hint depends on the DeviceUtils brand and model checks; the set button
            // shows for every crbt item.
            val isSpecial = DeviceUtils.isSpecialBrand() || DeviceUtils.isSpecialModel()
            binding.crbtHint.visibility = if (isSpecial) View.GONE else View.VISIBLE
            binding.btnSetCrbt.setOnClickListener { setCrbt.invoke(item) }
        } else {
            binding.btnSetCrbt.visibility = View.GONE
            binding.crbtHint.visibility = View.GONE
        }

        // Feed ad: short lists show it on the last card, longer ones on every ninth card from position 5
        val count = data.size
        if (count < 6) {
            if (ProjectConfig.removeAdFeed) {
                ViewUtils.gone(binding.flAd)
            } else if (holder.layoutPosition == count - 1) {
                // adStartFeed is reached by casting the adapter's context, which throws if the
                // host is not an AdBaseActivity.
                ViewUtils.visible(binding.flAd)
                (context as AdBaseActivity<*, *>).adStartFeed(binding.flAd)
            }
        } else {
            if (ProjectConfig.removeAdFeed) {
                ViewUtils.gone(binding.flAd)
            } else if (holder.layoutPosition % 9 == 5) {
                ViewUtils.visible(binding.flAd)
                (context as AdBaseActivity<*, *>).adStartFeed(binding.flAd)
            } else {
                ViewUtils.gone(binding.flAd)
            }
        }
    }
}
