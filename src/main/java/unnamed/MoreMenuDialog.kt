/*
 * Offers two entries in a plain list dialog: the first opens the playlist sheet and the second the
 * sleep-timer sheet. Both are shown in the parent fragment manager, tagged with their class name.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The local player's more menu: the playlist and the sleep timer. */
class MoreMenuDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setItems(arrayOf("播放列表", "定时关闭")) { _, which ->
            val sheet = if (which == 0) PlaylistBottomSheet() else NormalBottomDialog()
            sheet.show(parentFragmentManager, sheet.javaClass.simpleName)
        }.create()
}
