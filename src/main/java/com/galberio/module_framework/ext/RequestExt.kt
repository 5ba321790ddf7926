/*
 * Runs an ArtApiResponse request for a BaseViewModel on its viewModelScope, calling it through
 * withIo. The loading dialog, the result callback and the failure state all come back through the
 * view model's LiveData in that coroutine.
 */
package com.galberio.module_framework.ext

import androidx.lifecycle.viewModelScope
import com.galberio.module_framework.base.BaseApplication
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.network.NetResult
import com.galberio.module_framework.util.LogUtils
import com.galberio.module_framework.util.ToastUtils
import cylador.galberio.art_net.ArtApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 发起请求：在 viewModelScope 中执行 [request]，得到响应后在主线程回调 [onSuccess]（成功与否由调用方判断）。
 * 请求抛出异常时不回调，而是把 [NetResult] 发到 responseState；showErrorToast 时弹出错误信息。
 */
fun <T> BaseViewModel.launchRequest(
    request: suspend () -> ArtApiResponse<T>,
    onSuccess: (ArtApiResponse<T>) -> Unit,
    showLoading: Boolean = false,
    showErrorToast: Boolean = false
): Job = viewModelScope.launch {
    // Setting .value needs the main thread, which viewModelScope's Main dispatcher supplies. The
    // dialog has an empty message and cannot be cancelled.
    if (showLoading) events.dialogEvents.value = BaseViewModel.DialogEvent("", false)
    runCatching { withIo { request() } }
        .onSuccess(onSuccess)
        .onFailure {
            LogUtils.warn(it.toString())
            // Example: a 404 gives NetResult(404), and a failure that is not an HttpException,
            // such as a timeout, gives NetResult(-1).
            responseState.value = NetResult((it as? HttpException)?.code() ?: -1)
            if (showErrorToast) ToastUtils.showTypedText(BaseApplication.app, it.message ?: it.toString(), ToastUtils.ToastType.TOP_NORMAL)
        }
    // Runs after either outcome, so the loading dialog closes whether the request succeeded or
    // failed.
    if (showLoading) events.dismissEvents.value = true
}
