/*
 * Search recommendation screen showing tag chips, a keyword grid and a ringtone list, all loaded
 * from SearchViewModel. initDataObserver attaches LiveData observers that push each new value into
 * the tag flow layout or one of the two adapters, and lazyLoadData starts the three loads. Tag and
 * grid clicks pass a keyword to the host activity, cast to SearchActivity, so the fragment must
 * live inside that activity. A ringtone click turns the whole list into a player playlist, starts
 * it at the clicked index and opens the play screen.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import snow.player.playlist.Playlist
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.search.SearchActivity
import com.obsadex.ringelves.ui.search.viewmodel.SearchViewModel
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseLazyFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchRecommendFragment : AdBaseLazyFragment<SearchViewModel, FragmentSearchRecommendBinding>(){

    /**
     * Both adapters are created in initView. Until then, the safe calls in the update methods drop
     * any incoming data.
     */
    private var gridAdapter: RecommendGridAdapter? = null
    private var listAdapter: RecommendListAdapter? = null
    /**
     * Scoped to this fragment and created on first use, which is the bindPlayer call in initView.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    companion object {
        fun newInstance(): SearchRecommendFragment {
            return SearchRecommendFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_recommend

    override fun initDataObserver() {
        mViewModel.tags().observe(this) { tags ->
            updateTags(tags)
        }

        mViewModel.gridItems().observe(this) { data ->
            updateGridList(data)
        }

        mViewModel.listItems().observe(this) { list ->
            updateListAdapter(list)
        }
    }

    override fun initView() {
        bindPlayer(requireContext(), playerViewModel)
        
        // 创建Grid适配器
        mDataBinding.recyclerGrid.apply {
            gridAdapter = RecommendGridAdapter()
            // Tablets get 2 columns; every other device gets 4.
            val spanCount = if (DeviceUtils.isPad()) { 2 } else { 4 }
            layoutManager =
                GridLayoutManager(requireContext(), spanCount)
            gridAdapter?.setOnItemClickListener { adapter, view, position ->
                onSearchItemClick(adapter, view, position)
            }
            adapter = gridAdapter
        }
        
        // 创建List适配器
        mDataBinding.recyclerList.apply {
            listAdapter = RecommendListAdapter()
            
            // 设置布局管理器
            val layoutManager = when {
                DeviceUtils.isHuawei() -> LinearLayoutManager(requireContext())
                DeviceUtils.isXiaomi() -> LinearLayoutManager(requireContext())
                DeviceUtils.isOppo() -> {
                    addItemDecoration(
                        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(requireContext())
                            .size(18.dp)
                            .color(0)
                            .showLastDivider()
                            .build()
                    )
                    LinearLayoutManager(requireContext())
                }

                DeviceUtils.isMeizu() -> LinearLayoutManager(requireContext())
                DeviceUtils.isPad() -> LinearLayoutManager(requireContext())
                DeviceUtils.isVivo() -> LinearLayoutManager(requireContext())
                DeviceUtils.isSamsung() -> LinearLayoutManager(requireContext())
                DeviceUtils.isLenovo() -> LinearLayoutManager(requireContext())
                else -> GridLayoutManager(requireContext(), 2)
            }
            // Called as a method because the local val above shadows the RecyclerView
            // layoutManager property inside apply.
            setLayoutManager(layoutManager)
            
            listAdapter?.setOnItemClickListener { adapter, view, position ->
                onRingtoneClick(adapter, view, position)
            }
            adapter = listAdapter
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadTags()
        mViewModel.loadGridItems()
        mViewModel.loadListItems()
    }

    private fun updateTags(tags: List<String>) {
        // Only the container is hidden when there are no tags. An empty adapter is still set
        // below.
        if (tags.isEmpty()) {
            ViewUtils.gone(mDataBinding.shapeConstraintLayout)
        } else {
            ViewUtils.visible(mDataBinding.shapeConstraintLayout)
        }
        // 设置TagFlowLayout
        mDataBinding.tagFlowLayout.adapter = object : TagAdapter<String>(tags.toMutableList()) {
            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                val binding = ItemTagBinding.inflate(LayoutInflater.from(requireContext()))
                // Text comes from the captured tags list by position, so the s parameter is not
                // used.
                binding.tagText.text = tags[position]
                return binding.root
            }
        }
        // 设置标签点击事件
        mDataBinding.tagFlowLayout.setOnTagClickListener { view, position, parent ->
            onTagClick(view, position, parent)
        }
    }
    
    private fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // The tag is re-read from the ViewModel's current LiveData value, and the size check
        // guards against a click position that is stale against a newer, shorter list.
        val tags = mViewModel.tags().value
        if (tags != null && position < tags.size) {
            val tag = tags[position]
            // 处理标签点击逻辑
            (requireActivity() as SearchActivity).searchKeyword(tag)
        }
        // Returns true whether or not a tag was found.
        return true
    }

    private fun updateGridList(list: List<String>?) {
        gridAdapter?.setList(list)
    }

    private fun updateListAdapter(list: List<RingtoneBean>?) {
        listAdapter?.setList(list)
    }

    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Grid data are cast to String. Every '#' is removed, so "#rock#" becomes the search
        // keyword "rock".
        var item = adapter.data[position] as String
        if (item.contains("#")) {
             item = item.replace("#","")
        }
        (requireActivity() as SearchActivity).searchKeyword(item)
    }

    private fun onRingtoneClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 处理铃声列表条目点击事件
        val ringtone = adapter.data[position] as RingtoneBean
        // The clicked position is passed on and becomes the start index in the playlist built from
        // the same adapter data.
        playRingtones(ringtone.id, position)
    }

    /**
     * 播放铃声列表
     */
    private fun playRingtones(musicId: String?, position: Int) {
        val builder = Playlist.Builder()
        // The playlist holds the entire list, not just the clicked item, so position lines up with
        // the adapter order. If the adapter is null, the playlist is empty.
        val data = listAdapter?.data ?: emptyList()
        data.forEach { item ->
            val playCountValue = item.playCount.toIntOrNull() ?: 0
            builder.append(
                MediaItem.Builder()
                    .setMusicId(item.id)
                    .setTitle(item.musicName)
                    .setArtist(item.singer)
                    .setAlbum(item.desc)
                    .setDuration(item.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(playCountValue)
                    .setUri(item.url)
                    .setIconUri(item.iconUrl)
                    .build()
            )
        }
        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, position, true)
        
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A missing id is sent as an empty string under the "ID" extra.
        intent.putExtra("ID", musicId ?: "")
        startActivity(intent)
    }
}
