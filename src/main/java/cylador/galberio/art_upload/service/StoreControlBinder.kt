/*
 * Binder returned to bound clients; it holds the StoreControlService weakly, so keeping the binder
 * does not keep the service alive.
 */
package cylador.galberio.art_upload.service

import android.os.Binder

import java.lang.ref.WeakReference

/**
 * 通过binder实现调用者client与Service之间的通信
 */
internal class StoreControlBinder : Binder {

    constructor() : super()

    constructor(service: StoreControlService) : this() {
        this.service = WeakReference(service)
    }

    var service: WeakReference<StoreControlService>? = null

    /**
     * 提供标签
     */
    var label: String ?= null
}
