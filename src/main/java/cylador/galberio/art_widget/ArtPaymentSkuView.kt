/*
 * Selectable SKU card for the payment screen showing a name, two price labels and a checkbox. The
 * name starts from the sku_name XML attribute, and code can replace it through skuName. Setting
 * either price string also reveals its label. setSelect keeps the background, the checkbox and the
 * isSelect flag in step, so selection changes go through it.
 */
package cylador.galberio.art_widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtViewPaymentSkuLayoutBinding

import viewext.visible

/**
 * 付款页面展示的SKU配置
 */
class ArtPaymentSkuView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    val binding = ArtViewPaymentSkuLayoutBinding.inflate(LayoutInflater.from(getContext()), this)

    var skuName: String = ""
        set(value) {
            binding.skuName.text = value
            field = value
        }

    /**
     * Setting any value, including an empty string, makes the label visible; no code here hides it
     * again.
     */
    var price1Str: String = ""
        set(value) {
            binding.price1.text = value
            binding.price1.visible()
            field = value
        }

    var price2Str: String = ""
        set(value) {
            binding.price2.text = value
            binding.price2.visible()
            field = value
        }

    init {
        setBackgroundResource(R.drawable.art_shape_payement_sku_unselect_bg)
        val typeArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.SkuViewStyleable)
        val name =
            typeArray.getString(R.styleable.SkuViewStyleable_sku_name)
        binding.skuName.text = name

        typeArray.recycle()
    }

    /**
     * Starts false to match the unselected background that init applies.
     */
    private var selected: Boolean = false

    val isSelect
        get() = selected

    fun setSelect(value: Boolean) {
        if (value) {
            setBackgroundResource(R.drawable.art_shape_payement_sku_select_bg)
        } else {
            setBackgroundResource(R.drawable.art_shape_payement_sku_unselect_bg)
        }
        binding.checkbox.isChecked = value
        selected = value
    }
}
