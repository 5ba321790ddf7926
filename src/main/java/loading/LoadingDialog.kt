/*
 * A modal loading dialog. The constructor inflates the common loading layout and binds its
 * description TextView, then applies the message and both cancel flags; after that, updateMessage
 * can change the text while the dialog is showing.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.zallator.module_framework.R

/**
 * 通用 Loading 弹窗，使用框架的 dialog_common_loading 布局和 LoadingDialog 样式。
 */
class LoadingDialog(
    activity: Activity,
    message: String,
    cancelable: Boolean,
    cancelableOutSide: Boolean
) : Dialog(activity, R.style.LoadingDialog) {

    private val messageView: TextView

    init {
        setContentView(R.layout.dialog_common_loading)
        messageView = findViewById<TextView>(R.id.description)!!
        updateMessage(message)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelableOutSide)
    }

    fun updateMessage(message: String) {
        messageView.text = message
        // An empty message collapses the text view to GONE, so a blank line takes no space under
        // the loading content.
        messageView.visibility = if (message.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
