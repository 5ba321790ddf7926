/*
 * Gives plain Dialog subclasses a shared setup: onCreate sets cancel-on-back from a hook, installs
 * the layout from getLayoutResId, sizes the window, then calls initViews. Unless isFullScreen
 * returns true, the window spans the full width, wraps its height, sits at getGravity (bottom by
 * default) and uses the bottom-sheet animation.
 */
package cylador.galberio.art_widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import cylador.faceapp.galberio.R

/**
 * 统一设定底部弹出框的 Dialog 封装；
 *
 */
abstract class BaseBottomDialog(context: Context) : Dialog(context) {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    open fun isDismissibleOnBack(): Boolean {
        return true
    }

    /**
     * 是否全屏显示
     */
    open fun isFullScreen(): Boolean = false

    /**
     * 对话框在屏幕上显示的重力。 Gravity.BOTTOM/CENTER/TOP....
     */
    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 配置窗口的大小、重力、背景和动画。
     */
    fun configureWindow() {
        // In full-screen mode the window keeps the size, gravity and background that the theme
        // gives it.
        if (!isFullScreen()) {
            window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Gravity is set on the copied attributes, which are then assigned back so the
                // window applies them.
                val lp: WindowManager.LayoutParams = attributes
                lp.gravity = getGravity()
                attributes = lp
                setBackgroundDrawableResource(R.color.color_transparent)
                setWindowAnimations(com.google.android.material.R.style.Animation_Design_BottomSheetDialog)
            }
        }
    }

    /**
     * 初始化布局文件:
     */
    open fun initContentView() {
        setContentView(getLayoutResId())
    }

    /**
     * 实现页面业务逻辑代码
     *
     * @param savedInstanceState Bundle
     */
    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(isDismissibleOnBack())
        // The content view is set before configureWindow and initViews, so subclasses can find
        // their views inside initViews.
        initContentView()
        configureWindow()
        initViews(savedInstanceState)
    }
}
