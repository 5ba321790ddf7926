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
import com.google.android.material.R
import cylador.faceapp.galberio.databinding.ArtDialogUploadsRechargeLayoutBinding

class ArtUploadsRechargeDialog : DialogFragment() {
    /**
     * Exceptions from the base dismiss are swallowed, so a dismiss at a moment the fragment
     * manager rejects it does nothing instead of crashing.
     */
    override fun dismiss() {
        runCatching { super.dismiss() }
    }

    private var binding: ArtDialogUploadsRechargeLayoutBinding? = null

    /**
     * Run when the close button of the fragment tagged "UploadsRechargeFragment" is pressed, just
     * before the dismiss.
     */
    var onCancel: (() -> Unit)? = null

    private var onPay: (() -> Unit)? = null

    /** Run after a coin pack bought in the fragment tagged "UploadsRechargeFragment" was added. */
    fun setOnPayListener(onPay: () -> Unit) {
        this.onPay = onPay
    }

    /**
     * The fragment tagged "UploadsRechargeFragment" is removed with this dialog's view, so it does
     * not stay in the parent manager after the dialog is gone. The view also goes when the
     * activity is destroyed after saving its state (a rotation), so the removal allows state loss.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (parentFragmentManager.findFragmentByTag("UploadsRechargeFragment") as? ArtUploadsRechargeFragment)?.let {
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ArtDialogUploadsRechargeLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        setupCancelListener()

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
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val attr = window?.attributes
            attr?.gravity = Gravity.BOTTOM
            window?.attributes = attr
            window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    private fun setupCancelListener() {
        dialog?.setOnCancelListener {
            onCancel?.invoke()
        }

        // 在 Fragment 中设置回调
        val fragment = parentFragmentManager.findFragmentByTag("UploadsRechargeFragment") as? ArtUploadsRechargeFragment
        // The close button reports the cancel first and then dismisses. Back and outside taps
        // cannot do this, because the dialog is not cancelable.
        fragment?.bindCloseButton {
            onCancel?.invoke()
            dismiss()
        }
        fragment?.onPaid = { onPay?.invoke() }
    }
}
