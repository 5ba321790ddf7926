package com.galberio.module_framework.base.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.state.BooleanState
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.getVmClass
import com.galberio.module_framework.network.manager.NetworkManager

/**
 * 带 ViewModel 能力的 Activity 基类
 *
 * 目标：自动把页面与 ViewModel 事件绑定，统一管理 loading 等 UI 行为。
 */
abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity() {

    /**
     * 页面持有的 ViewModel 实例
     *
     * 在初始化阶段由 [createViewModel] 创建；子类通过 viewModel 调用业务方法。
     */
    lateinit var viewModel: VM

    /**
     * 返回当前页面对应的布局 ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 子类在这里初始化 View（findViewById / 控件状态）
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 子类在这里设置点击监听等交互逻辑
     */
    abstract fun initListeners()

    /**
     * 创建当前页面对应的 [VM]
     *
     * @return 初始化好的 VM 实例
     */
    fun createViewModel(): VM {
        // Scoped to this activity, so the same instance survives configuration changes.
        return ViewModelProvider(this)[getVmClass<VM>(this)]
    }

    /**
     * 提供页面根布局
     *
     * - 返回非空：作为 Activity 的根布局（用于 ViewBinding / DataBinding）；
     * - 返回 null：使用 [getLayoutId] 指定的布局作为根布局（纯 XML 化路线）。
     *
     * 默认行为：不提供根布局，退回到 XML 方式（setContentView(layoutId)）。
     */
    open fun provideRootView(): View? = null


    /**
     * 为多个 ViewModel 绑定 Loading 显示 / 关闭事件。
     */
    fun observeViewModels(vararg viewModels: BaseViewModel) {
        // Each observer is bound to this activity's lifecycle and is removed when it is destroyed.
        viewModels.forEach { vm ->
            vm.events.dialogEvents.observe(this) {
                // message and cancelable take effect only when the dialog is first created.
                showLoading(it.message, it.cancelable)
            }
            vm.events.dismissEvents.observe(this) {
                dismissLoading()
            }
        }
    }


    /**
     * ViewModel 事件统一绑定：Loading 事件 + 消失事件。
     *
     * 1. DialogEvent 触发时，自动调用父类 showLoading。
     * 2. DismissEvent 触发时，自动关闭 Loading。
     */
    fun observeViewModel() {
        // Events reach the activity only while it is at least started.
        viewModel.events.dialogEvents.observe(
            this,
            androidx.lifecycle.Observer { event ->
                showLoading(event.message, event.cancelable)
                // A dialog built for an earlier event takes this event's text and cancel setting.
                updateLoadingMessage(event.message)
                loadingDialog?.setCancelable(event.cancelable)
            })
        viewModel.events.dismissEvents.observe(
            this,
            androidx.lifecycle.Observer {
                dismissLoading()
            })
    }

    /** 子类可覆写，默认返回 false。 */
    open fun isNetworkAware(): Boolean = false

    /** 子类覆写以响应网络状态变化。 */
    open fun onNetStateChanged(netState: BooleanState) = Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //如果子类提供了根布局则采用根布局方式
        val rootView = provideRootView()

        // provideRootView is called once per onCreate; binding subclasses inflate there.
        if (rootView != null) {
            //使用外部提供的根布局（例如 ViewBinding / DataBinding）,
            // ViewDataBinding.root 等）。
            setContentView(rootView)
        } else {
            // Content is set before initialize so initView can find views.
            setContentView(getLayoutId())
        }
        initialize(savedInstanceState)
    }


    /**
     * Order matters: viewModel must be assigned before observeViewModel and initView touch it,
     * otherwise the lateinit access throws.
     */
    fun initialize(savedInstanceState: Bundle?) {

        //创建vm
        viewModel = createViewModel()
        //监听事件
        observeViewModel()
        //初始化 View
        initView(savedInstanceState)
        //初始化事件
        initListeners()

        // 网络状态变化
        NetworkManager.instance.netState.observe(this) { netState ->
            onNetStateChanged(netState)
        }
    }

}
