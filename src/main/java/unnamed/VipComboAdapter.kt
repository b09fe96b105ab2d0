/*
 * Binds each plan row of item_vip and marks one row through the item view's selected state.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.obsadex.ringelves.repository.bean.VipComboModel

/** The VIP plans: name, price and the crossed-out price; the one at selectedPosition is marked. */
class VipComboAdapter : BaseQuickAdapter<VipComboModel, BaseViewHolder>(R.layout.item_vip) {
    /**
     * Rows that are already bound keep their old selected state until they are bound again.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: VipComboModel) {
        holder.setText(R.id.tvName, item.name)
        // Any ¥ is stripped before one is prefixed, so "¥30" and "30" both show "¥30", and a null
        // price shows just "¥".
        holder.setText(R.id.tvPrice, "¥${item.price?.replace("¥", "").orEmpty()}")
        holder.getView<android.widget.TextView>(R.id.tvFakePrice).apply {
            text = item.fake_price
            strikeThrough()
        }
        holder.itemView.isSelected = getItemPosition(item) == selectedPosition
    }
}
