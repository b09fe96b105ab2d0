/*
 * Full-screen dialog fragment whose content is inflated from the layout id given to its
 * constructor. onCreate picks a title-less full-screen theme, onCreateDialog blocks the back key,
 * and onStart stretches the window to the screen with a transparent background. onViewCreated sets
 * up the status bar, then hands the root view to onContentViewCreated, where subclasses fill in
 * their views. Dismissal goes through the state-loss-tolerant path.
 */
package com.jallenia.sign_utils.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.csht.cruelmerings.R
import com.gyf.immersionbar.ImmersionBar

open class CustomDialogFragment(private var layoutId:Int = 0) : DialogFragment() {

    private var viewCreatedCallback: ((rootView: View, fragment: CustomDialogFragment) -> Unit)? = null

    private var rootView:View? = null

    private var isShowing:Boolean = false

    private var animationsEnabled = true

    override fun dismiss() {
        // While no fragment manager is attached nothing happens; otherwise dismissal is routed to
        // the variant that does not throw after state is saved.
        if (fragmentManager != null) {
            isShowing = false
            dismissAllowingStateLoss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (fragmentManager != null) {
            isShowing = false
            super.dismissAllowingStateLoss()
        }
    }


    fun setAnimationsEnabled(animationsEnabled: Boolean) {
        this.animationsEnabled = animationsEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen)//样式和主题
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        // Because back is consumed, this dialog can only be closed from code.
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }

    //onCreateView负责填充fragment的布局
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the base supplies no view, layoutId is inflated without attaching it to container,
        // since the dialog window hosts it.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Clearing padding and background, plus MATCH_PARENT with top gravity, lets the
            // content cover the screen edge to edge.
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attr = attributes
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attr.height = WindowManager.LayoutParams.MATCH_PARENT
            attr.gravity = Gravity.TOP
            // Uses the platform input-method animation style when enabled, -1 otherwise.
            attr.windowAnimations = if (animationsEnabled)
                android.R.style.Animation_InputMethod
            else
                -1
            attributes = attr
        }

    }


    /**
     * Empty by default; called after status bar setup with the inflated root view.
     */
    open fun onContentViewCreated(viewLayout: View){}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.transparent)
            .init()
        viewCreatedCallback?.run {
            this.invoke(rootView!!, this@CustomDialogFragment)
        }
        // rootView comes from onCreateView, so an override there that skips this class's version
        // makes this throw.
        onContentViewCreated(rootView!!)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isShowing = true
        try {
            // Marks the base as shown and not dismissed; if a field is missing, the trace is
            // printed and showing continues.
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // Allowing state loss avoids the exception a plain commit throws after state is saved.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        isShowing = true
        super.showNow(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        isShowing = true
        return super.show(transaction, tag)
    }
}
