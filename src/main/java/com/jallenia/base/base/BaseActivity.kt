package com.jallenia.base.base

import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.base.util.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * A screen with a view model VM (made from the type argument) and the binding DB of its layout.
 * onCreate runs initVar, initView, then initDataObserver.
 */
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    /**
     * Main-thread handler. onDestroy clears its posts.
     */
    val mHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun initVar() {}

    /** True to receive EventBus events while the screen exists. */
    open fun regEvent(): Boolean = false

    open fun statusBarIsDark(): Boolean = true

    /** The view that stands under the status bar, if the layout has one. */
    open fun statusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which reads it. This call also sets the screen's
        // content.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // The view model class comes from this screen's generic superclass, so a subclass must
        // name VM as a concrete type.
        mViewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        val bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(statusBarIsDark())
        statusBarView()?.let { bar.statusBarView(it) }
        bar.init()
        // Registered before the init steps so that events posted during set-up reach the screen.
        // onDestroy unregisters under the same regEvent answer.
        if (regEvent()) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        // Drops every pending post to mHandler so none runs after the screen is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun requireActivity(): FragmentActivity = this

    fun requireContext(): Context = this

    fun showToast(msg: String) = ToastUtil.showShort(msg)
}
