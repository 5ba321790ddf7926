/*
 * Shows a confirmation dialog as a DialogFragment whose window sits at the bottom of the screen,
 * spans the full width and uses the bottom-sheet slide animation. Texts pass through the arguments
 * Bundle from newInstance to onCreate, which copies them into fields. onCreateDialog then inflates
 * the binding, and bindContent fills and wires the views, so onCreate must run first. Click
 * callbacks live only in instance fields: showDialog sets them before show, each button runs its
 * callback and then dismisses, and onDestroy clears them.
 */
package cylador.galberio.art_widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import cylador.faceapp.galberio.databinding.ArtDialogBottomLayoutBinding

/***
 底部弹出的确认对话框
 ***/
class ArtBottomDialog : DialogFragment() {

    companion object {
        /**
         * Fragment tag passed to show.
         */
        const val TAG = "AirtorDialog"

        private const val ARG_ICON = "icon"
        private const val ARG_TITLE = "title"
        private const val ARG_CONTENT = "content"
        private const val ARG_POSITIVE_TEXT = "positiveTxt"
        private const val ARG_NEGATIVE_TEXT = "negativeTxt"

        // 图标不写入参数，底部弹框不显示图标
        fun newInstance(
            @DrawableRes iconRes: Int = -1,
            title: String? = null,
            content: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
        ): ArtBottomDialog {
            val f = ArtBottomDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_CONTENT, content)
            args.putString(ARG_POSITIVE_TEXT, positiveText)
            args.putString(ARG_NEGATIVE_TEXT, negativeText)
            // No icon key is stored, so onCreate's getInt(ARG_ICON) reads the Bundle default of 0,
            // not the -1 default of iconRes.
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
            // Listeners go straight into instance fields rather than the arguments Bundle.
            f.setClickListeners(positiveClickListener, negativeClickListener)
            f.show(fragmentManager, TAG)
        }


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

            // No negativeText is passed, so it arrives as "" in onCreate and the negative button
            // is hidden; the drawable id is dropped by newInstance, so no icon shows either.
            showDialog(
                fragmentManager,
                cylador.faceapp.galberio.R.drawable.art_ic_make_works_fail,
                title = context.resources.getString(cylador.faceapp.galberio.R.string.ai_make_fail),
                content = context.resources.getString(cylador.faceapp.galberio.R.string.ai_make_fail_des),
                positiveText = context.resources.getString(cylador.faceapp.galberio.R.string.ai_alert_ok),
                positiveClickListener = { onClick?.invoke() }
            )
        }
    }

    /**
     * Non-null only from onCreateDialog until onDestroyView; reading binding outside that span
     * throws a NullPointerException.
     */
    private var _binding: ArtDialogBottomLayoutBinding? = null
    private val binding: ArtDialogBottomLayoutBinding
        get() = _binding!!

    /**
     * Replaced in onCreate by the stored value, which is 0 for this class.
     */
    private var iconRes: Int = -1
    /**
     * These lateinit strings are set only in onCreate from arguments; reading them before that, or
     * when arguments is null, throws.
     */
    private lateinit var mTitle: String
    private lateinit var mContent: String
    private lateinit var mPositiveTxt: String
    private lateinit var mNegativeTxt: String


    private var positiveClickListener: (() -> Unit)? = null
    private var negativeClickListener: (() -> Unit)? = null

    private fun bindContent() = with(binding) {
        // With iconRes 0 from onCreate, 0 > 0 is false, so ivIcon becomes GONE.
        if (iconRes > 0) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(iconRes)
        } else
            ivIcon.visibility = View.GONE

        // onCreate turns null into "" with orEmpty, so passing either null or "" for a text hides
        // its view.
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

        // The callback runs before dismiss; with a null listener the click only dismisses.
        tvPositive.setOnClickListener {
            this@ArtBottomDialog.positiveClickListener?.invoke()
            dismiss()
        }
        tvNegative.setOnClickListener {
            this@ArtBottomDialog.negativeClickListener?.invoke()
            dismiss()
        }
    }

    fun setClickListeners(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
    ) {
        this.positiveClickListener = onPositiveClick
        this.negativeClickListener = onNegativeClick
    }

    /**
     * Any Throwable from super.dismiss is caught and dropped, so the button handlers never throw
     * from dismissing.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This relies on creation through newInstance, which always sets arguments.
        arguments?.let {
            iconRes = it.getInt(ARG_ICON)
            mTitle = it.getString(ARG_TITLE).orEmpty()
            mContent = it.getString(ARG_CONTENT).orEmpty()
            mPositiveTxt = it.getString(ARG_POSITIVE_TEXT).orEmpty()
            mNegativeTxt = it.getString(ARG_NEGATIVE_TEXT).orEmpty()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because AlertDialog.Builder takes the root through setView.
        _binding = ArtDialogBottomLayoutBinding.inflate(LayoutInflater.from(context))

        bindContent()

        // requireActivity throws if the fragment is not attached to an activity.
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists here, because DialogFragment builds it when it obtains the
        // layout inflater, which happens before onCreateView.
        dialog?.let {
            // A transparent window background lets only the layout's own background show.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(true)
            it.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The attributes are read, changed and written back so that the BOTTOM gravity reaches
            // the window.
            val window = it.window
            val attributes = window?.attributes
            attributes?.gravity = Gravity.BOTTOM
            window?.attributes = attributes
            window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
        }
        // The fragment has no layout id, so super returns null, and the dialog shows only the view
        // set in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Clearing the callbacks drops whatever they capture once the fragment is destroyed.
        positiveClickListener = null
        negativeClickListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that view teardown finishes first.
        _binding = null
    }
}
