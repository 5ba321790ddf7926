/*
 * Adapts an SSLSocket to OkHttp's SocketAdapter using the API 29 android.net.ssl.SSLSockets calls.
 * Before the handshake it turns on session tickets and sets the ALPN protocol list, and after the
 * handshake it reads back the negotiated protocol. The companion's buildIfSupported returns an
 * instance only where isSupported holds, and null otherwise.
 */
package net.welvavan.android

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.SuppressSignatureCheck
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressSignatureCheck
@SuppressLint("NewApi")
class Android10SocketAdapter : SocketAdapter {

    override fun isSupported() = Companion.isSupported()

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    /**
     * Returns null both when the socket reports no protocol and when it reports an empty string,
     * so callers see one value for "none negotiated".
     */
    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol.takeUnless { it == null || it == "" }


    @SuppressLint("NewApi")
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // An IllegalArgumentException from any of these calls is rethrown as an IOException, so
        // callers that handle I/O failures on the connection also catch it.
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            // The configured protocols are converted by Platform.alpnProtocolNames into the ALPN list and written
            // back through a copy of the parameters.
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }

    @SuppressSignatureCheck
    companion object {
        fun isSupported(): Boolean {
            // Needs both Platform.isAndroid and API 29 (Q) or later.
            return Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }

        /**
         * Off Android or below API 29 this gives null instead of an adapter.
         */
        fun buildIfSupported(): SocketAdapter? {
            return if(isSupported()) Android10SocketAdapter() else null
        }
    }
}
