package net.welvavan.android

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import qg.c_2
import yg.j_2

@c_2
@SuppressLint("NewApi")
class Android10SocketAdapter : m_2 {

    override fun a() = Companion.b()

    override fun b(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    /**
     * An empty protocol string means no protocol was negotiated, so it is reported as null.
     */
    @SuppressLint("NewApi")
    override fun c(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol.takeUnless { it == null || it == "" }


    @SuppressLint("NewApi")
    override fun f(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.getSSLParameters()
            // The configured protocols are converted by j_2.a.b into the ALPN list and written
            // back through a copy of the parameters.
            sslParameters.applicationProtocols = j_2.a.b(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // Rewrapped so callers handle it as an ordinary I/O failure during the handshake
            // setup.
            throw IOException("Android internal error", iae)
        }
    }

    @c_2
    companion object {
        fun b(): Boolean {
            // Needs both j_2.a.h() and API 29 (Q) or later.
            return j_2.a.h() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }

        fun a(): m_2? {
            // Null means this adapter is unavailable on this device.
            return if(b()) Android10SocketAdapter() else null
        }
    }
}
