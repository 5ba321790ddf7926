/*
 * Shows a full-width dialog pinned to the bottom of the screen that only closes from its close
 * icon. onCreate gives it a fullscreen, no-title theme, and onCreateDialog inflates the layout
 * binding and wraps its root in an AlertDialog. onCreateView then styles that dialog's window and
 * blocks back-press and outside-touch cancels. The icon's listener disables the icon, dismisses
 * the dialog, and re-enables the icon after a delay.
 */
package cylador.galberio.galberio.art_pay

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cylador.faceapp.galberio.databinding.ArtDialogUploadLengthBinding

class ArtUploadLengthDialog() : DialogFragment(){

    override fun dismiss() {
        // Any exception from the framework dismiss, such as one raised after the host saved its
        // state, is swallowed, so a late close click does not crash.
        runCatching { super.dismiss() }
    }

    private var binding: ArtDialogUploadLengthBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is set here because onCreateDialog runs before onCreateView, and the
        // non-null assertions below depend on this assignment.
        binding = ArtDialogUploadLengthBinding.inflate(LayoutInflater.from(requireActivity()))

        // With 500 ms, a second tap within half a second of the first does nothing.
        binding?.ivClose?.setOnClickListener(
            SafeClickListener(
                binding?.ivClose!!,
                500L,
                this
            )
        )

        return AlertDialog.Builder(requireActivity())
            .setView(binding!!.root).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Because cancelling is off, the close icon is the only way the user can close the
            // dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Gravity only takes effect once the changed attributes are assigned back to the
            // window.
            val attr = window?.attributes
            attr?.gravity = Gravity.BOTTOM
            window?.attributes = attr
            window?.setWindowAnimations(com.google.android.material.R.style.Animation_Design_BottomSheetDialog)
        }

        // The content shown comes from the AlertDialog view built in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Clicking makes v unclickable, closes the dialog, then posts a task to make v clickable again
     * after delay ms.
     */
    class SafeClickListener(
        private val v: View,
        private val delay: Long,
        private val dialog: ArtUploadLengthDialog
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // 禁用点击
            v.isClickable = false
            dialog.dismiss()
            // delay 毫秒后重置点击
            v.postDelayed(ClickReenableRunnable(v), delay)
        }

        // 重置点击
        private class ClickReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }
}
