package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus

/**
 * A page with a view model VM and the binding DB of its layout. Once its view exists it runs
 * initVar, initView, then initDataObserver; lazyLoadData runs the first time the page resumes.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    abstract fun lazyLoadData()

    open fun initVar() {}

    /** Runs each time the page resumes, after lazyLoadData the first time. */
    open fun loadData() {}

    open fun regEvent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the view model outlives a rebuilt view.
        mViewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        // EventBus throws on a second register of the same subscriber, hence the check.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        // lazyLoadData runs once per view. loadData runs on every resume, the first one included.
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
        loadData()
    }

    override fun onDestroyView() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        // Reset with the view, so a rebuilt view runs lazyLoadData again on its first resume.
        loaded = false
        super.onDestroyView()
    }
}
