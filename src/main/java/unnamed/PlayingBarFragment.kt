package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.csht.cruelmerings.R
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import snow.player.PlaybackState

/** The mini player bar: the ring that plays, play/pause, and a tap opens the now-playing page. */
class PlayingBarFragment : Fragment() {
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindPlayer(requireContext(), playerViewModel)
        val binding = FragmentBottomBarBinding.inflate(inflater, container, false)
        playerViewModel.getPlayingMusicItem().observe(viewLifecycleOwner) { item ->
            binding.tvTitle.text = item?.title ?: ""
            binding.tvArtist.text = item?.artist ?: ""
            Glide.with(binding.ivCover).load(item?.iconUri ?: "").error(R.drawable.icon_app_logo).into(binding.ivCover)
        }
        playerViewModel.getPlaybackState().observe(viewLifecycleOwner) {
            binding.ivPlayPause.setImageResource(if (it == PlaybackState.PLAYING) R.drawable.icon_pause else R.drawable.icon_play)
        }
        binding.ivPlayPause.setOnClickListener { playerViewModel.playPause() }
        binding.root.setOnClickListener {
            val item = playerViewModel.getPlayingMusicItem().value ?: return@setOnClickListener
            startActivity(Intent(requireContext(), PlayMusicActivity::class.java).putExtra("ID", item.musicId))
        }
        return binding.root
    }
}
