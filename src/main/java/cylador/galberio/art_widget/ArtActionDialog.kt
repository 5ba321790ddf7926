package cylador.galberio.art_widget

import androidx.fragment.app.FragmentManager

/**
 * 左右两个按钮的确认框，用 [ArtCommonDialog] 的布局：左按钮在 tv_negative 的位置，右按钮在 tv_positive 的位置。
 */
object ArtActionDialog {

    fun showDialog(
        fragmentManager: FragmentManager,
        content: String? = null,
        leftTxt: String? = null,
        rightTxt: String? = null,
        onLeftClick: (() -> Unit)? = null,
        onRightClick: (() -> Unit)? = null
    ) = ArtCommonDialog.showDialog(
        fragmentManager,
        content = content,
        positiveText = rightTxt,
        negativeText = leftTxt,
        positiveClickListener = onRightClick,
        negativeClickListener = onLeftClick
    )
}
