/*
 * Replaces a server's certificate chain with the chain that platform trust checking builds for it,
 * by passing the certificates and host name to X509TrustManagerExtensions.checkServerTrusted. A
 * CertificateException from that check is rethrown as SSLPeerUnverifiedException, with the
 * original exception kept as its cause. Two cleaners are equal when they wrap the same trust
 * manager object.
 */
package net.welvavan.android

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.SuppressSignatureCheck
import okhttp3.internal.tls.CertificateChainCleaner

@SuppressSignatureCheck
class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    @SuppressSignatureCheck
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // Every entry must be an X509Certificate, because this cast is unchecked. The array form
        // is what checkServerTrusted takes.
        val certs = (chain as List<X509Certificate>).toTypedArray()
        try {
            // The auth type is fixed to "RSA" and the host name is passed along with it. The
            // returned list is the verified chain that callers use in place of the input.
            return x509TrustManagerExtensions.checkServerTrusted(certs, "RSA", hostname)
        } catch (ce: CertificateException) {
            val peerUnverifiedException = SSLPeerUnverifiedException(ce.message)
            peerUnverifiedException.initCause(ce)
            throw peerUnverifiedException
        }
    }

    // identity of the trust manager decides equality
    override fun equals(other: Any?) =
        other is AndroidCertificateChainCleaner && other.trustManager === trustManager

    /**
     * Hashes the same identity that equals compares, so two cleaners built over one trust manager
     * give the same hash.
     */
    override fun hashCode() = System.identityHashCode(trustManager)

    companion object {
        @SuppressSignatureCheck
        fun buildIfSupported(trustManager: X509TrustManager) = try {
            val extensions = X509TrustManagerExtensions(trustManager)
            AndroidCertificateChainCleaner(trustManager, extensions)
        } catch (iae: IllegalArgumentException) {
            null
        }
    }
}
