/*
 * Shows a centered sleep-timer dialog with a four-row list, a confirm button, a close button and a
 * status text line. The chosen row index is read from MMKV when the view is created and written
 * back on dismissal, so the last choice appears again next time. Confirming maps row 0 to
 * cancelling the timer and rows 1 to 3 to a 15, 30 or 45 minute timer with the pause action, then
 * dismisses. While the view model reports the timer as started, the status text follows its
 * remaining-time string.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.ui.play.adapter.TimerAdapter
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.csht.cruelmerings.R
import snow.player.SleepTimer

@SuppressLint("SetTextI18n")
class NormalBottomDialog : DialogFragment() {
    companion object {
        /**
         * MMKV key for the saved row index; renaming it loses choices saved under the old key.
         */
        private const val KEY_POSITION = "SetTimerDialog_Position"
    }

    private lateinit var binding: FragmentDialogSetTimerBinding
    private val viewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private val timerAdapter: TimerAdapter by lazy { TimerAdapter() }

    /**
     * Index into the timer options, defaulting to 0, the first entry.
     */
    private fun getSavedPosition() = MMKVUtil.get(KEY_POSITION, 0)
    private fun savePosition(position: Int) = MMKVUtil.save(KEY_POSITION, position)

    override fun getTheme(): Int = R.style.DialogFragmentStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 绑定播放器
        bindPlayer(requireContext(), viewModel)

        binding = FragmentDialogSetTimerBinding.inflate(LayoutInflater.from(requireContext()))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = timerAdapter
        }

        binding.confirmButton.setOnClickListener { onSetClick(it) }
        binding.closeButton.setOnClickListener { onCancelClick(it) }

        timerAdapter.setList(listOf("关闭", "15分钟", "30分钟", "45分钟"))
        timerAdapter.setOnItemClickListener(::onItemSelected)

        viewModel.sleepTimerStarted()
            .observe(this, ::onStartedChanged)

        // Set after setList so the saved index refers to the four rows just added; a saved value
        // outside 0 to 3 matches no branch in onSetClick, so confirm only dismisses.
        timerAdapter.selectedPosition = getSavedPosition()

        return binding.root
    }

    private fun onSetClick(view: View) {
        when (timerAdapter.selectedPosition) {
            0 -> {
                viewModel.cancelSleepTimer()
                ToastUtil.showShort("设置成功，已经关闭定时")
            }

            1 -> {
                // 15 * 60 * 1000L is 900,000 milliseconds; the L suffix makes the product a Long.
                viewModel.startSleepTimer(15 * 60 * 1000L, SleepTimer.TimeoutAction.PAUSE)
                ToastUtil.showShort("设置成功，将于15分钟后自动关闭")
            }

            2 -> {
                viewModel.startSleepTimer(30 * 60 * 1000L, SleepTimer.TimeoutAction.PAUSE)
                ToastUtil.showShort("设置成功，将于30分钟后自动关闭")
            }

            3 -> {
                viewModel.startSleepTimer(45 * 60 * 1000L, SleepTimer.TimeoutAction.PAUSE)
                ToastUtil.showShort("设置成功，将于45分钟后自动关闭")
            }
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Only records the row; nothing changes in the player until confirm is pressed.
     */
    private fun onItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        timerAdapter.selectedPosition = position
    }

    private fun onStartedChanged(started: Boolean) {
        if (started) {
            // remainingObserver is a single shared instance, so repeated true values re-register
            // the same observer instead of adding duplicates.
            viewModel.sleepTimerText().observe(this, remainingObserver)
        } else {
            binding.timerText.text = "定时关闭功能未开启"
        }
    }

    private val remainingObserver = Observer<String>(::onRemainingChanged)

    private fun onRemainingChanged(remaining: String) {
        binding.timerText.text = "${remaining}后将停止播放"
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Saving here covers the confirm path, the close path and any other dismissal, so a row
        // picked and then closed without confirming is still remembered.
        savePosition(timerAdapter.selectedPosition)
        super.onDismiss(dialog)
    }
}
