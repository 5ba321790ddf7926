/*
 * A process-wide flag that starts true. @Volatile makes a value set on one thread visible to
 * isAuditEnabled on any other.
 */
package appstate

/**
 * The server's image-audit switch (configuration android_image_audit): while it is on, an image
 * uploaded for a make must pass moderation. On until the server says otherwise.
 */
object ImageAuditState {
    @Volatile
    private var auditEnabled = true

    fun setAuditEnabled(enabled: Boolean) {
        auditEnabled = enabled
    }

    fun isAuditEnabled(): Boolean = auditEnabled
}
