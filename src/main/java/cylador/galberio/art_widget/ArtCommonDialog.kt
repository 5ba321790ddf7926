/*
 * Shows a centered confirmation dialog, built as a DialogFragment around an AlertDialog, with an
 * optional icon, title, content and up to two buttons. Values travel from newInstance through the
 * arguments Bundle into fields in onCreate, and then into the views through bindContent in
 * onCreateDialog. Click callbacks can only be set through showDialog, because setClickListeners is
 * private. Each button runs its callback and then dismisses. Unlike the bottom variant, this class
 * stores the icon and applies no window gravity or size.
 */
package cylador.galberio.art_widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtDialogCommonBinding

class ArtCommonDialog : DialogFragment() {

    companion object {
        /**
         * Same tag string as ArtBottomDialog, so both dialogs register under one fragment tag.
         */
        const val TAG = "AirtorDialog"

        private const val ARG_ICON = "icon"
        private const val ARG_TITLE = "title"
        private const val ARG_CONTENT = "content"
        private const val ARG_POSITIVE_TEXT = "positiveTxt"
        private const val ARG_NEGATIVE_TEXT = "negativeTxt"

        fun newInstance(
            @DrawableRes iconRes: Int = -1,
            title: String? = null,
            content: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
        ): ArtCommonDialog {
            val f = ArtCommonDialog()
            val args = Bundle()
            // The icon id is stored here, so a positive drawable id reaches bindContent; the
            // default of -1 hides the icon.
            args.putInt(ARG_ICON, iconRes)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_CONTENT, content)
            args.putString(ARG_POSITIVE_TEXT, positiveText)
            args.putString(ARG_NEGATIVE_TEXT, negativeText)
            f.arguments = args

            return f
        }

        fun showDialog(
            fragmentManager: FragmentManager,
            @DrawableRes iconRes: Int = -1,
            title: String? = null,
            content: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            positiveClickListener: (() -> Unit)? = null,
            negativeClickListener: (() -> Unit)? = null
        ) {
            val f = newInstance(iconRes, title, content, positiveText, negativeText)
            f.setClickListeners(positiveClickListener, negativeClickListener)
            if (f.isAdded) {
                return
            }
            f.show(fragmentManager, TAG)
        }


        /**
         * The parameters from and msg are not read in the body.
         */
        fun showMakeFailDialog(
            context: Context?,
            fragmentManager: FragmentManager,
            from: String,
            onClick: (() -> Unit)? = null,
            msg: String = "",
        ) {
            // A null context makes the call return without showing anything.
            if (context == null) {
                return
            }

            // The failure drawable id is positive, so the icon shows; no negativeText is passed,
            // so the negative button is hidden.
            showDialog(
                fragmentManager,
                R.drawable.art_ic_make_works_fail,
                title = context.resources.getString(R.string.ai_make_fail),
                content = context.resources.getString(R.string.ai_make_fail_des),
                positiveText = context.resources.getString(R.string.ai_alert_ok),
                positiveClickListener = { onClick?.invoke() }
            )
        }
    }

    /**
     * Non-null only from onCreateDialog until onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: ArtDialogCommonBinding? = null
    private val binding: ArtDialogCommonBinding
        get() = _binding!!


    private var iconRes: Int = -1
    /**
     * Set only in onCreate from arguments; newInstance always provides those arguments.
     */
    private lateinit var mTitle: String
    private lateinit var mContent: String
    private lateinit var mPositiveTxt: String
    private lateinit var mNegativeTxt: String


    private var positiveClickListener: (() -> Unit)? = null
    private var negativeClickListener: (() -> Unit)? = null

    private fun bindContent() = with(binding) {
        // A resource id such as the one from showMakeFailDialog passes this check, while -1 or a
        // missing key (0) hides the icon.
        if (iconRes > 0) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(iconRes)
        } else
            ivIcon.visibility = View.GONE

        // Null arguments become "" in onCreate, so null and empty texts both hide their views.
        if (mTitle.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = mTitle
        } else
            tvTitle.visibility = View.GONE

        if (mContent.isNotEmpty()) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = mContent
        } else
            tvContent.visibility = View.GONE

        if (mPositiveTxt.isNotEmpty()) {
            tvPositive.visibility = View.VISIBLE
            tvPositive.text = mPositiveTxt
        } else
            tvPositive.visibility = View.GONE

        if (mNegativeTxt.isNotEmpty()) {
            tvNegative.visibility = View.VISIBLE
            tvNegative.text = mNegativeTxt
        } else
            tvNegative.visibility = View.GONE

        // The callback runs first, then the dialog is dismissed.
        tvPositive.setOnClickListener {
            this@ArtCommonDialog.positiveClickListener?.invoke()
            dismiss()
        }
        tvNegative.setOnClickListener {
            this@ArtCommonDialog.negativeClickListener?.invoke()
            dismiss()
        }
    }

    /**
     * Called only from showDialog, on an instance that has not been shown yet.
     */
    private fun setClickListeners(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
    ) {
        this.positiveClickListener = onPositiveClick
        this.negativeClickListener = onNegativeClick
    }

    /**
     * Any Throwable from super.dismiss is caught and dropped.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            iconRes = it.getInt(ARG_ICON)
            mTitle = it.getString(ARG_TITLE).orEmpty()
            mContent = it.getString(ARG_CONTENT).orEmpty()
            mPositiveTxt = it.getString(ARG_POSITIVE_TEXT).orEmpty()
            mNegativeTxt = it.getString(ARG_NEGATIVE_TEXT).orEmpty()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the AlertDialog takes the root through setView.
        _binding = ArtDialogCommonBinding.inflate(LayoutInflater.from(context))

        bindContent()

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window background is made transparent and both cancel flags are set on the dialog
        // directly, with no window layout or gravity change.
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        // With no fragment layout id, super returns null, and the AlertDialog view is the only
        // content.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Clearing the callbacks drops their captured references after destruction.
        positiveClickListener = null
        negativeClickListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that view teardown completes first.
        _binding = null
    }

}
