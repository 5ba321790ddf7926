/*
 * Finds the ViewModel and ViewBinding classes that a page names as type arguments of its
 * superclasses. The binding is created by calling that class's static inflate(LayoutInflater,
 * ViewGroup, boolean) by reflection. getVmClass and inflateBinding both go through typeArgument,
 * which throws IllegalArgumentException when no argument fits.
 */
package com.galberio.module_framework.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of owner's generic superclasses (nearest first) that is a subclass of
 * [target].
 */
private fun <T> typeArgument(owner: Any, target: Class<T>): Class<out T> {
    // The walk starts at the owner's direct superclass and ends when genericSuperclass is null at
    // Object. Example: Page : BaseVmActivity<MyVm, PageBinding>() finds MyVm in the first step.
    var type = owner.javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            // Only arguments that are plain classes count, so type variables are skipped and the
            // search moves one level up. The first argument that fits wins, whatever its position.
            type.actualTypeArguments.firstOrNull { it is Class<*> && target.isAssignableFrom(it) }
                ?.let { @Suppress("UNCHECKED_CAST") return it as Class<out T> }
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as Class<*>).genericSuperclass
        }
    }
    throw IllegalArgumentException("${owner.javaClass.name} names no ${target.simpleName} type argument")
}

/** 页面泛型里声明的 ViewModel 类型 */
@Suppress("UNCHECKED_CAST")
fun <VM : BaseViewModel> getVmClass(owner: Any): Class<VM> = typeArgument(owner, BaseViewModel::class.java) as Class<VM>

/** 通过页面泛型里声明的 Binding 类型的静态 inflate 方法创建 Binding */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding, T : Any> inflateBinding(
    owner: T,
    inflater: LayoutInflater,
    container: ViewGroup? = null,
    attachToParent: Boolean = false
): VB {
    val bindingClass = typeArgument(owner, ViewBinding::class.java)
    // getMethod finds only a public inflate with exactly these parameter types, the last being
    // primitive boolean. The receiver is null because the method is static.
    return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, container, attachToParent) as VB
}
