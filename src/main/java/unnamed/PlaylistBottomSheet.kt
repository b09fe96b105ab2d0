/*
 * Bottom sheet that lists the player's current playlist and marks the item now playing. On
 * creation it binds a PlayerViewModel, asks the player client for the playlist and fills the list
 * from that callback. It also observes the playing item to move the selection. Tapping a row skips
 * the player to that row's index.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.ui.play.adapter.RingListAdapter
import com.obsadex.ringelves.ui.play.adapter.RingListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.csht.cruelmerings.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import snow.player.playlist.Playlist

class PlaylistBottomSheet : BottomSheetDialogFragment() {


    /**
     * Created on first use, which is in onCreateView, and scoped to this sheet.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(
            PlayerViewModel::class.java
        )
    }

    private val listAdapter by lazy { RingListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        bindPlayer(requireContext(), playerViewModel)
        binding = PlayBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val rvList = binding.recyclerView
        rvList.layoutManager = LinearLayoutManager(requireContext())
        // Row dividers are added only on phones.
        if(DeviceUtils.isPhone()) rvList.addItemDecoration(
            com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(requireContext())
                .color(0)
                .size(24.dp)
                .build()
        )

        rvList.adapter = listAdapter
        // Observed with the sheet as lifecycle owner; each change of playing item rewrites every
        // row's select flag.
        playerViewModel.getPlayingMusicItem().observe(this) { updateSelect(it) }
        // The playlist arrives through a callback, and rows keep playlist order, so a row's
        // position is its playlist index, which onItemClick passes to skipTo.
        playerViewModel.playerClient.getPlaylist { updatePlaylist(it) }
        listAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        return binding.root
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        playerViewModel.skipTo(position)
    }

    private fun updateSelect(item: MediaItem?) {
        // The flags are changed in place on the adapter's own models, and then the same list is
        // set again so the rows update.
        listAdapter.data.also {
            // Elvis binds tighter than ==, so a null current item compares each musicId with the
            // empty string.
            it.forEach { model -> model.select = model.musicItem.musicId == item?.musicId ?: "" }
        }.also { listAdapter.setList(it) }
    }

    /**
     * Selection here uses the playing item's last observed value at the moment the playlist
     * arrives.
     */
    private fun updatePlaylist(playlist: Playlist) {
        ArrayList<RingListModel>().apply {
            playlist.allMusicItem.forEachIndexed { index, mediaItem ->
                add(
                    RingListModel(
                        musicItem = mediaItem,
                        select = mediaItem.musicId == playerViewModel.getPlayingMusicItem().value?.musicId ?: ""
                    )
                )
            }
        }.also { listAdapter.setList(it) }
    }

    /**
     * Assigned in onCreateView, and reading it before then throws.
     */
    private lateinit var binding: PlayBottomSheetDialogBinding

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }
}
