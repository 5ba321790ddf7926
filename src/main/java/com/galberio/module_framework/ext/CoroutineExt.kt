/*
 * Wraps the kotlinx coroutine builders so callers pick a dispatcher by name. The with* functions
 * suspend the caller, run the block on IO, Main.immediate or Default, and hand back its result.
 * The launch* functions start a child job in a given scope without waiting for it. The owner-bound
 * variants tie the job to a lifecycleScope or viewModelScope, so it is cancelled when that owner
 * ends.
 */
package com.galberio.module_framework.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend inline fun <T> withIo(
    crossinline block: suspend CoroutineScope.() -> T
) = withContext(Dispatchers.IO) {
    block()
}

/**
 * 普通的 [withContext] 若存在调度时延时，可能在极端情况下导致调用时机错乱。
 *
 * 如依赖 Dispatchers.Main 顺序执行的方法中，夹杂使用 [withMainImmediate]，可大幅降低该错误。
 */
suspend inline fun <T> withMainImmediate(
    crossinline block: suspend CoroutineScope.() -> T
) = withContext(Dispatchers.Main.immediate) {
    block()
}

inline fun CoroutineScope.launchIo(
    crossinline block: suspend CoroutineScope.() -> Unit
): Job {
    // The Job is a child of the receiver scope, so cancelling that scope cancels the block too.
    return launch(Dispatchers.IO) {
        block()
    }
}

/**
 * 涉及方法运行时间较长的情况下使用，如事务等
 */
suspend inline fun <T> withDefault(
    crossinline block: suspend CoroutineScope.() -> T
): T {
    return withContext(Dispatchers.Default) {
        block()
    }
}

inline fun CoroutineScope.launchDefault(
    crossinline block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(Dispatchers.Default) {
        block()
    }
}

fun LifecycleOwner.launchInLifecycleOwner(
    context: CoroutineContext = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch(context) {
    block()
}

fun ViewModel.launchInViewModel(
    block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch {
    block()
}
