/*
 * Builds a plain alert dialog whenever the fragment creates its dialog. The positive button starts
 * VipActivity from the fragment's context, and the negative button only closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obsadex.ringelves.ui.mine.activity.VipActivity

/** Tells that the feature is for members; 去开通 opens the VIP centre. */
class VipBottomDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage("该功能为会员专享，开通会员后即可使用")
            .setPositiveButton("去开通") { _, _ -> startActivity(Intent(requireContext(), VipActivity::class.java)) }
            .setNegativeButton("取消", null).create()
}
