package com.galberio.module_framework.base.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import loading.LoadingDialog
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.util.ToastUtils

/**
 * Activity 基类
 *
 * 作用：
 * 1. 提供统一的 Loading 显示隐藏能力。
 * 2. 提供统一的 Toast 能力。
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * 通用 Loading 弹窗实例
     */
    var loadingDialog: LoadingDialog? = null


    /**
     * 显示 Loading 弹窗
     *
     * @param message 提示文案
     * @param cancelable 是否允许取消
     * @param cancelableOutSide 是否允许点击外部取消
     */
    fun showLoading(
        message: String = "",
        cancelable: Boolean = false,
        cancelableOutSide: Boolean = false,
    ) {
        // The dialog is built once with the first call's arguments; later message and cancel
        // arguments are ignored, so use updateLoadingMessage to change the text.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(
                this,
                message,
                cancelable,
                cancelableOutSide
            )
        }

        // Repeated calls while the dialog is showing do nothing, so dialogs never stack.
        if (loadingDialog?.isShowing == true) return

        loadingDialog?.show()
    }


    /**
     * 关闭 Loading 弹窗
     */
    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 按资源 id 弹 Toast
     * **/
    fun showToast(
        @StringRes resId: Int,
        type: ToastUtils.ToastType = ToastUtils.ToastType.TOP_NORMAL
    ) {
        ToastUtils.showTypedText(this, getStringOrEmpty(resId), type);
    }

    fun showToast(
        message: String,
        type: ToastUtils.ToastType = ToastUtils.ToastType.TOP_NORMAL
    ) {
        ToastUtils.showTypedText(this, message, type);

    }


    /**
     * 即时更新 Loading 文案
     */
    fun updateLoadingMessage(message: String) {
        loadingDialog?.updateMessage(message)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        enableEdgeToEdge()
    }

    override fun onDestroy() {
        // A loading dialog still showing would outlive this activity's window.
        dismissLoading()
        super.onDestroy()
    }

}
