package com.galberio.module_framework.base.activity

import android.view.View
import androidx.databinding.ViewDataBinding
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.inflateBinding

/**
 * 带 DataBinding 的 VM Activity 基类
 *
 * - `DB`: DataBinding 生成的 [ViewDataBinding] 类型。
 *
 * 设计要点：
 * - 事件处理统一在父类完成，子类无需重复绑定 Loading/Dismiss 事件。
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    /**
     * 由 DataBinding 生成的绑定对象，供子类在 initView/initListeners 中访问。
     */
    lateinit var dataBinding: DB

    /**
     * 根布局由 [inflateBinding] 生成，这里不使用布局 ID。
     */
    override fun getLayoutId(): Int = 0


    /**
     * Called from onCreate before initialize, so dataBinding is ready in initView and initListeners.
     * The root is never null, so layout id 0 is never used.
     */
    override fun provideRootView(): View? {
        dataBinding = inflateBinding(this, layoutInflater)
        return dataBinding.root
    }
}
