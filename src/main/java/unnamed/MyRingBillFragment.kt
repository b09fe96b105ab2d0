package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.csht.cruelmerings.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.play.adapter.RingBillAdapter
import kotlinx.coroutines.launch

/** The user's ring bills on the server; a tap opens one. */
class MyRingBillFragment : BaseLazyFragment<MyRingBillViewModel, FragmentRingBillBinding>() {
    private val adapter = RingBillAdapter()

    override fun getLayoutId() = R.layout.fragment_ring_bill

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bill = adapter.data[position]
            SongSheetActivity.startActivity(requireContext(), bill.id, bill.title.orEmpty(), bill.headUrl.orEmpty(), bill.desc.orEmpty())
        }
    }

    override fun initDataObserver() {
        mViewModel.bills().observe(this) {
            if (it.isEmpty()) adapter.setEmptyView(R.layout.common_empty_layout) else adapter.removeEmptyView()
            adapter.setList(it)
        }
    }

    /** loadData reads the bills on every resume, the first included. */
    override fun lazyLoadData() {}

    override fun loadData() = refresh()

    fun refresh() = mViewModel.load()
}

class MyRingBillViewModel : BaseViewModel<NetRepository>() {
    private val bills = MutableLiveData<List<RingBillBean>>()

    fun bills(): LiveData<List<RingBillBean>> = bills

    fun load() {
        viewModelScope.launch {
            when (val result = repository.getRingBell(HashMap())) {
                is Result.Success -> bills.value = result.data.map {
                    RingBillBean(RingBillTypeEnum.RING_BILL, it.id, it.sheet_name, it.ring_sheet_items_count, it.cover_img, it.desc)
                }
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "加载失败")
            }
        }
    }
}
