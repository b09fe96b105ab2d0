package unnamed

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet that a ring's more entries show in. */
class MoreSheetDialog(context: Context) : BottomSheetDialog(context)
