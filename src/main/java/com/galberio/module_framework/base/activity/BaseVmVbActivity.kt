/*
 * Activity base that gets its content view from an inflated VB binding instead of a layout id, so
 * the 0 returned by getLayoutId is not used.
 */
package com.galberio.module_framework.base.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.inflateBinding

abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {
    override fun getLayoutId(): Int = 0

    lateinit var viewBinding: VB

    /**
     * Assigned before initialize runs, so initView can use viewBinding.
     */
    override fun provideRootView(): View? {
        viewBinding = inflateBinding(this, layoutInflater)
        return viewBinding.root
    }
}
