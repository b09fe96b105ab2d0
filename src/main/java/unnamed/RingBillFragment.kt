/*
 * Lists local songs from RingBillViewModel and plays them. Each resume asks for storage
 * permission, and songs are loaded only when every permission is granted. The observed list then
 * fills the adapter, which switches to an empty layout when there are no songs. Tapping a row
 * builds a playlist from the whole current list, gives it to the player view model starting at the
 * tapped position, and opens the playback screen.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.repository.bean.Song
import com.obsadex.ringelves.ui.play.activity.PlayLocalMusicActivity
import com.obsadex.ringelves.util.PermissionRequester
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import snow.player.playlist.Playlist

class RingBillFragment : BaseLazyFragment<RingBillViewModel, FragmentRingBillBinding>() {

    private val adapter: RingBillAdapter by lazy { RingBillAdapter() }
    private lateinit var playerViewModel: PlayerViewModel

    override fun initDataObserver() {
        mViewModel.getSongs().observe(this) { list ->
            updateList(list)
        }
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]

        bindPlayer(requireContext(), playerViewModel)

        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RingBillFragment.adapter
        }

        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(quickAdapter, view, position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so songs are loaded again on each return while permission is held;
        // the cast throws if the host activity is not an AdBaseActivity.
        requestPermissions(requireActivity() as AdBaseActivity<*, *>)
    }

    override fun getLayoutId() = R.layout.fragment_ring_bill

    /**
     * Loading starts from the permission callback, not from here.
     */
    override fun lazyLoadData() {

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val builder = Playlist.Builder()
        // Uses the current LiveData value; if no list has loaded yet, the playlist is empty.
        for (song in mViewModel.getSongs().value ?: listOf()) {
            builder.append(
                MediaItem.Builder().setMusicId("")
                    .setTitle(song.song)
                    .setArtist(song.singer)
                    .setAlbum("")
                    .setDuration(song.duration)
                    .autoDuration()
                    .setUri(song.path)
                    .setIconUri("")
                    .build()
            )
        }
        val playlist = builder.build()
        // The tapped position indexes the playlist directly, because the playlist is built from
        // the same list the adapter shows.
        playerViewModel.setPlaylist(playlist, position, true)
        startActivity(Intent(requireContext(), PlayLocalMusicActivity::class.java))
    }

    private fun requestPermissions(activity: AdBaseActivity<*, *>) {
        PermissionRequester.requestStoragePermission(activity) { allGranted, grantedList, deniedList ->
            onPermissionResult(allGranted, grantedList, deniedList)
        }
    }

    private fun updateList(list: List<Song>) {
        if (list.isEmpty()) {
            adapter.setEmptyView(R.layout.common_empty_layout) // 适配器显示空
        } else {
            adapter.removeEmptyView() // 移除空视图状态
        }
        adapter.setList(list)
    }

    private fun onPermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // A denied or partial grant leaves the shown list unchanged.
        if (allGranted) {
            mViewModel.loadSongs(requireContext())
        }
    }
}
