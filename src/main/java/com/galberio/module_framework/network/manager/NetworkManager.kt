/*
 * Process-wide network state. The receiver ignores the intent's contents, runs a fresh
 * NetworkUtils check on each broadcast and posts the result into the singleton's StateHolder.
 */
package com.galberio.module_framework.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.state.StateHolder
import com.galberio.module_framework.network.NetworkUtils

/**
 * 网络状态：NetworkStateReceive 收到连接变化后更新 [netState]。
 */
class NetworkManager private constructor() {
    val netState = StateHolder()

    companion object {
        // Created on first access, and Kotlin's default lazy makes that creation synchronized.
        val instance: NetworkManager by lazy { NetworkManager() }
    }
}

/** Registered by Ktx for CONNECTIVITY_ACTION. */
class NetworkStateReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        NetworkManager.instance.netState.update(NetworkUtils.isNetworkAvailable(context))
    }
}
