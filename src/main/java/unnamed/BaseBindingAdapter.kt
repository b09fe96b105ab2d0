package unnamed

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/** A list adapter whose rows are data-binding layouts; bindItem fills a row. */
abstract class BaseBindingAdapter<T, VH : BaseDataBindingHolder<*>>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<T, VH>(layoutResId) {

    abstract fun bindItem(holder: VH, item: T)

    /**
     * Subclasses fill rows in bindItem; convert only forwards to it.
     */
    override fun convert(holder: VH, item: T) = bindItem(holder, item)
}
