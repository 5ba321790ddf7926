/*
 * Base view model holding the LiveData that pages observe. UiEvents carries a loading request
 * (message plus cancelable flag) and a dismiss signal, and responseState carries the state of a
 * failed request. launchRequest sets all three.
 */
package com.galberio.module_framework.base.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galberio.module_framework.network.ResponseState

/**
 * ViewModel 基类：页面通过 [events] 显示 / 关闭 Loading，通过 [responseState] 得知请求失败。
 */
open class BaseViewModel : ViewModel() {

    /** Loading 显示 / 关闭事件，由 BaseVmActivity 和 BaseVmFragment 观察。 */
    val events = UiEvents()

    /** 最近一次失败的请求状态。 */
    val responseState = MutableLiveData<ResponseState<*>>()

    class UiEvents {
        val dialogEvents = MutableLiveData<DialogEvent>()
        val dismissEvents = MutableLiveData<Boolean>()
    }

    class DialogEvent(val message: String, val cancelable: Boolean)
}
