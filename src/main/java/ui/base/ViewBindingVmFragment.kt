/*
 * Builds the fragment's view from a ViewBinding type VB through inflateBinding, returns the
 * binding's root and drops the binding when the view is destroyed.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.inflateBinding
import androidx.viewbinding.ViewBinding

abstract class ViewBindingVmFragment<VM: BaseViewModel, VB: ViewBinding> : BaseVmFragment<VM>() {
    /**
     * The layout id goes unused, since the view comes from the binding.
     */
    override fun getLayoutId(): Int = 0
    private var binding: VB?  = null
    /**
     * 获取Binding
     */
    fun getBinding(): VB = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(this, inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws NullPointerException until onCreateView runs again.
        binding = null
    }
}
