package unnamed

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.graphics.Typeface
import android.widget.EditText
import android.widget.TextView

object EditTextUtils {
    /** Shows the password in plain text or hides it, keeping the cursor at the end. */
    fun setPasswordVisible(editText: EditText, visible: Boolean) {
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // The selection is set after the transformation method changes, so the cursor ends at the
        // end of the text whichever way it switched.
        editText.setSelection(editText.text.length)
    }

    fun setBold(textView: TextView) {
        textView.typeface = Typeface.DEFAULT_BOLD
    }

    fun setNormal(textView: TextView) {
        textView.typeface = Typeface.DEFAULT
    }
}
