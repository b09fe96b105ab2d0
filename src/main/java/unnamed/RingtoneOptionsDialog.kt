package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.media.RingtoneManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Where a ring can go: each option is a RingtoneManager type, handed to the listener. */
class RingtoneOptionsDialog(private val listener: OnOptionListener? = null) : DialogFragment() {
    interface OnOptionListener {
        fun onOptionSelected(which: Int)
        fun dismiss()
    }

    private val options = linkedMapOf(
        "设为来电铃声" to RingtoneManager.TYPE_RINGTONE,
        "设为通知铃声" to RingtoneManager.TYPE_NOTIFICATION,
        "设为闹钟铃声" to RingtoneManager.TYPE_ALARM,
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setItems(options.keys.toTypedArray()) { _, which ->
            listener?.onOptionSelected(options.values.elementAt(which))
        }.create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismiss()
    }
}
