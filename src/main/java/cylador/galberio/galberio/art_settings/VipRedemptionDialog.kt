/*
 * Shows a cancellable dialog where the user types a redemption code and sends it, together with
 * the device id, to the quota API. onCreateDialog inflates the binding and wires the button before
 * any other method touches binding, so every later read finds it set. A successful server reply
 * marks the user as VIP and sets the redeem flag in VipManager. An empty code, a rejected code or
 * a thrown error only shows a toast.
 */
package cylador.galberio.galberio.art_settings

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.ToastUtils
import dj.VipManager
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtDialogVipRedemptionLayoutBinding
import cylador.galberio.art_net.model.CodeByUserRequest

class VipRedemptionDialog : DialogFragment() {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            VipRedemptionDialog().show(fragmentManager, "VipRedemptionDialog")
        }
    }

    private var _binding: ArtDialogVipRedemptionLayoutBinding? = null
    /**
     * Throws NullPointerException if read before onCreateDialog assigns _binding.
     */
    private val binding get() = _binding!!

    private fun bindClickListeners() {
        val tvPositive = binding.tvPositive

        tvPositive.setOnClickListener {
            // Blocks further taps until the 500 ms timer below fires. That timer starts at tap
            // time, not when the request returns, so a slow request can be submitted again.
            tvPositive.isClickable = false

            // Surrounding whitespace is trimmed, so a code made only of spaces counts as empty and
            // never reaches the network.
            val s = binding.editTxt.text.toString().trim()
            if (s.isEmpty()) {
                ToastUtils.showResShort(context, R.string.str_please_enter_redemption)
            } else {
                lifecycleScope.launch {
                    // Any exception from the request lands in onFailure and gets the same error
                    // toast as a rejected code.
                    runCatching {
                        ArtNetworkClient.getApiService().addQuotaByCode(
                            CodeByUserRequest(
                                DeviceIdHelper.getDeviceId(),
                                s
                            )
                        )
                    }.onSuccess {
                        // A request can complete normally yet be refused; only isSucces grants
                        // VIP.
                        if (it.isSucces) {
                            VipManager.setIsVip(true)
                            VipManager.setRedeemFlag(true)
                            dismiss()
                            ToastUtils.showResShort(
                                context,
                                R.string.str_please_redemption_success
                            )
                        } else {
                            ToastUtils.showResShort(
                                context,
                                R.string.str_please_redemption_error
                            )
                        }
                    }.onFailure {
                        ToastUtils.showResShort(context, R.string.str_please_redemption_error)
                    }
                }
            }

            // Re-enable the button after a short delay to avoid repeated taps
            tvPositive.postDelayed({
                tvPositive.isClickable = true
            }, 500)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is created here rather than in onCreateView because the AlertDialog needs
        // the inflated root as its view.
        _binding = ArtDialogVipRedemptionLayoutBinding.inflate(LayoutInflater.from(context))
        bindClickListeners()
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists here, since DialogFragment builds it before asking for a view.
        // The transparent window background leaves only the layout's own background visible.
        dialog?.also {
            it.window?.also { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
