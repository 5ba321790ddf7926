/*
 * Gives fragments a shared lifecycle. On view creation it builds the ViewModel for the subclass's
 * type, runs initView and then initData, subscribes to the ViewModel's loading events and calls
 * onViewReady. Loading events drive one lazily created LoadingDialog, which is reused while the
 * fragment lives and is dismissed on destroy. On resume a reload is posted after getRefreshDelay;
 * reload calls requestData, starts forwarding network state and clears autoRefresh.
 * getHostActivity is valid only after onAttach, and getViewModel only after onViewCreated.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.state.BooleanState
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.getVmClass
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.network.manager.NetworkManager
import com.galberio.module_framework.util.ToastUtils
import com.galberio.module_framework.util.ToastUtils.ToastType
import loading.LoadingDialog

/**
 * 功能说明：基础Fragment类
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    /**
     * 数据初始化
     */
    abstract fun initData()

    /**
     * 要求初始化数据
     */
    abstract fun requestData()

    /**
     * 初始化VIew
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 获取页面布局
     */
    abstract fun getLayoutId(): Int

    /** 是否进行自动刷新 */
    protected var autoRefresh = true

    /**
     * 创建ViewModel
     */
    private fun createViewModel(): VM = ViewModelProvider(this).get(getVmClass<VM>(this))

    /** 当前的ViewModel */
    private lateinit var mViewModel: VM

    /** 宿主Activity */
    private lateinit var mActivity: AppCompatActivity

    /** Loading对话框 loadingDialog */
    private var loadingDialog: LoadingDialog? = null

    /** 用于延迟刷新的Handler */
    private val handler = Handler()

    /** view创建完触发的函数 */
    open fun onViewReady() = Unit

    /** 重刷的时候延迟时间的长度 */
    open fun getRefreshDelay(): Long = 300

    /** 连接状态改变的监听者 */
    open fun onNetStateChanged(netState: BooleanState) = Unit

    /**
     * 启动多个model的观察者
     */
    fun observeViewModels(vararg viewModels: BaseViewModel) {
        // These observers are tied to the fragment's own lifecycle, not the view's, so they stay
        // registered across view recreation until the fragment is destroyed.
        viewModels.forEach { vm ->
            vm.events.dialogEvents.observe(this) { onViewModelLoading(it) }
            vm.events.dismissEvents.observe(this) { onViewModelDismiss(it) }
        }
    }

    private fun onViewModelLoading(event: BaseViewModel.DialogEvent) {
        showLoading(event.message, event.cancelable)
    }

    private fun onViewModelDismiss(dismissed: Boolean?) {
        dismissLoading()
    }

    /**
     * 下放连接的数据
     */
    private fun dispatchNetState(netState: BooleanState) {
        // Network changes reach onNetStateChanged only after reload has cleared autoRefresh. Until
        // then they are dropped.
        if (!autoRefresh) onNetStateChanged(netState)
    }

    /**
     * 启动自己的观察些model
     */
    fun observeViewModel() {
        // Registered against viewLifecycleOwner, so these observers are removed with the view.
        // This must run after setViewModel.
        getViewModel().events.dialogEvents.observe(viewLifecycleOwner) { onLoadingStateChanged(it) }
        getViewModel().events.dismissEvents.observe(viewLifecycleOwner) { onLoadingDismissSignal(it) }
    }

    private fun onLoadingStateChanged(event: BaseViewModel.DialogEvent) {
        showLoading(event.message, event.cancelable)
        // A dialog built for an earlier event takes this event's text and cancel setting.
        loadingDialog?.updateMessage(event.message)
        loadingDialog?.setCancelable(event.cancelable)
    }

    private fun onLoadingDismissSignal(dismissed: Boolean?) {
        dismissLoading()
    }

    /**
     * 重新载入
     */
    fun reload() {
        requestData()
        // Clearing autoRefresh both lets dispatchNetState forward states and stops scheduleRefresh
        // from posting more reloads until onViewCreated sets it again.
        NetworkManager.instance.netState.observe(viewLifecycleOwner) { dispatchNetState(it) }
        autoRefresh = false
    }

    /** 安排延迟刷新 schedule refresh */
    fun scheduleRefresh() {
        // The check passes only in the exact STARTED state, so a call made once the lifecycle
        // reports RESUMED posts nothing. With the default delay, the reload runs 300 ms after the
        // post.
        if (lifecycle.currentState == Lifecycle.State.STARTED && autoRefresh) {
            handler.postDelayed({ reload() }, getRefreshDelay())
        }
    }

    /**
     * 设置宿主Activity
     */
    fun setActivity(activity: AppCompatActivity) { mActivity = activity }

    /**
     *  设置所用的查看model
     */
    fun setViewModel(vm: VM) { mViewModel = vm }

    /** 显示发对话框 loading */
    fun showLoading(
        message: String = "",
        cancelable: Boolean = false,
        cancelableOutSide: Boolean = false
    ) {
        // 1. 如果当前的Loading为空，就创建一个 create a loading if it's empty
        if (loadingDialog == null) {
            // The first caller's message and cancel flags set up the dialog. Later calls reuse the
            // same instance and do not change those settings here.
            loadingDialog = LoadingDialog(requireActivity() ,message, cancelable, cancelableOutSide)
        }
        // 2. 如果当前正在显示中，就直接返回, 不进行显示处理  if showing return
        if (loadingDialog?.isShowing == true) return
        // 3. 如果当前没有显示，就显示

        loadingDialog?.show()
    }

    /**
     * 显示Toast Type 使用字符串资源
     */
    fun showToast(resId: Int, type: ToastType = ToastType.TOP_NORMAL) {
       // requireContext throws when the fragment is not attached. runCatching swallows that, so
       // the toast is simply skipped.
       runCatching {
           ToastUtils.showTypedText(requireContext(), getStringOrEmpty(resId), type)
       }
    }

    fun showToast(message: String, type: ToastType = ToastType.TOP_NORMAL) {
        // Handles a detached fragment the same way as the resource-id overload.
        runCatching {
            ToastUtils.showTypedText(requireContext(), message, type)
        }

    }

    fun dismissLoading() {
        // Does nothing when no dialog was ever created or the dialog is already hidden.
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    /** 获取host acitivity */
    fun getHostActivity(): AppCompatActivity {
        // Throws UninitializedPropertyAccessException if called before onAttach.
        return mActivity
    }

    /** 查询view model */
    fun getViewModel(): VM {
        // Throws UninitializedPropertyAccessException if called before onViewCreated has set the
        // ViewModel.
        return mViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        setActivity(context as AppCompatActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(),container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any reload that is still pending, so requestData does not run after destruction.
        handler.removeCallbacksAndMessages(null)
        dismissLoading()

    }

    override fun onResume() {
        super.onResume()
        scheduleRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so each new view gets one automatic reload on its next resume.
        autoRefresh = true
        // The ViewModel is set before the hooks below run, because observeViewModel, and any
        // subclass hook that calls getViewModel, reads it.
        setViewModel(createViewModel())

        initView(savedInstanceState)
        initData()
        observeViewModel()

        onViewReady()
    }
}
