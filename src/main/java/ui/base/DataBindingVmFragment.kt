/*
 * Base fragment that builds its view from a data-binding type through inflateBinding instead of a
 * layout id. It holds the binding only between onCreateView and onDestroyView.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.inflateBinding

abstract class DataBindingVmFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    /**
     * Returns 0 because onCreateView here never uses a layout id.
     */
    override fun getLayoutId(): Int = 0

    private var binding: DB? = null

    /**
     * 获取binding
     */
    fun getBinding(): DB = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding<DB, DataBindingVmFragment<VM, DB>>(this, inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding together with the view. After this, getBinding throws
        // NullPointerException.
        binding = null
    }

}
