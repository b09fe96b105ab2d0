package com.jallenia.base.base

import androidx.databinding.ViewDataBinding

/** A page that can show the ad SDK's ads. */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()
