/*
 * Turns WebSocket payloads into frames in the sink's buffer. Close, ping and pong go through
 * writeControlFrame, which caps payloads at 125 bytes and flushes at once. Data messages are
 * staged in messageBuffer, deflated by a lazily made shared MessageDeflater when large enough, and
 * emitted in complete segments. As a client, each frame is masked with a fresh random four-byte
 * key. After writeClose, further writes throw IOException.
 */
package websocket

import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import java.io.Closeable
import java.io.IOException
import java.util.Random
import okhttp3.internal.ws.MessageDeflater
import okhttp3.internal.ws.WebSocketProtocol

/** Writes data frames to the transport layer. */
internal class WebSocketWriter(
  private val client: Boolean,
  public val sink: BufferedSink,
  public val random: Random,
  private val perMessageDeflate: Boolean,
  private val noContextTakeover: Boolean,
  private val minimumDeflateSize: Long
) : Closeable {
  private val messageBuffer = Buffer()
  /**
   * Frames are written straight into the sink's own buffer, and flush or emitCompleteSegments
   * pushes them out.
   */
  private val sinkBuffer = sink.buffer

  /** The [MessageDeflater] shared by all outgoing messages in this web socket. */
  private var messageDeflater: MessageDeflater? = null

  /** Only used when writing as a client; null otherwise. */
  private val maskKey = if (client) ByteArray(4) else null
  private val maskCursor = if (client) Buffer.UnsafeCursor() else null
  private var closed = false

  /**
   * Send a close frame with optional code and reason.
   *
   * @param code Status code, or 0 to send none.
   * @param reason Reason for shutting down or `null`.
   */
  @Throws(IOException::class)
  fun writeClose(code: Int, reason: ByteString?) {
    var payload = ByteString.EMPTY
    if (code != 0 || reason != null) {
      if (code != 0) {
        WebSocketProtocol.validateCloseCode(code)
      }
      val buffer = Buffer()
      // Example: code 1000 and a three-byte reason give a five-byte payload, while code 0 with a
      // reason still writes two zero bytes first.
      buffer.writeShort(code)
      if (reason != null) {
        buffer.write(reason)
      }
      payload = buffer.readByteString()
    }

    try {
      // close frame
      writeControlFrame(8, payload)
    } finally {
      closed = true
    }
  }

  override fun close() {
    messageDeflater.let { deflater ->
      if (deflater != null) deflater.close()
    }
  }

  @Throws(IOException::class)
  private fun writeControlFrame(opcode: Int, payload: ByteString) {
    if (closed) throw IOException("closed")

    val length = payload.size.toLong()
    require(length <= 125L) { "Payload size must be less than or equal to 125" }

    sinkBuffer.writeByte(opcode or 128)
    if (client) {
      // 128 in the second byte marks the payload as masked, and the length fits in the remaining
      // seven bits.
      sinkBuffer.writeByte(length.toInt() or 128)
      val maskKey = checkNotNull(maskKey)
      random.nextBytes(maskKey)
      sinkBuffer.write(maskKey)

      if (length > 0L) {
        val payloadStart = sinkBuffer.size
        sinkBuffer.write(payload)

        val maskCursor = checkNotNull(maskCursor)
        // The cursor is attached to the sink buffer and moved to where the payload starts, so
        // masking covers only the payload just appended and not bytes already buffered.
        sinkBuffer.readAndWriteUnsafe(maskCursor)
        maskCursor.seek(payloadStart)
        WebSocketProtocol.toggleMask(maskCursor, maskKey)
        maskCursor.close()
      }
    } else {
      sinkBuffer.writeByte(length.toInt())
      sinkBuffer.write(payload)
    }

    sink.flush()
  }

  @Throws(IOException::class)
  fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
    if (closed) throw IOException("closed")

    messageBuffer.write(data)

    var b0 = formatOpcode or 128
    // Compression applies only when the data is at least minimumDeflateSize, and 64 sets RSV1 to
    // mark the frame as compressed.
    if (perMessageDeflate && data.size >= minimumDeflateSize) {
      val messageDeflater = this.messageDeflater ?: MessageDeflater(noContextTakeover).also {
        this.messageDeflater = it
      }
      messageDeflater.deflate(messageBuffer)
      b0 = formatOpcode or 128 or 64
    }

    // Size is taken after deflating, so the header carries the compressed length.
    val dataSize = messageBuffer.size
    sinkBuffer.writeByte(b0)

    var b1 = 0
    if (client) b1 = b1 or 128
    // Example: 100 bytes fit in the second byte, 300 bytes use marker 126 plus a 2-byte length,
    // and 70000 bytes use 127 plus an 8-byte length.
    if (dataSize <= 125L) {
      b1 = b1 or dataSize.toInt()
      sinkBuffer.writeByte(b1)
    } else if (dataSize <= 65535L) {
      b1 = b1 or 126
      sinkBuffer.writeByte(b1)
      sinkBuffer.writeShort(dataSize.toInt())
    } else {
      b1 = b1 or 127
      sinkBuffer.writeByte(b1)
      sinkBuffer.writeLong(dataSize)
    }

    if (client) {
      val maskKey = checkNotNull(maskKey)
      random.nextBytes(maskKey)
      sinkBuffer.write(maskKey)

      if (dataSize > 0L) {
        val maskCursor = checkNotNull(maskCursor)
        messageBuffer.readAndWriteUnsafe(maskCursor)
        maskCursor.seek(0L)
        WebSocketProtocol.toggleMask(maskCursor, maskKey)
        maskCursor.close()
      }
    }

    // Moves the masked payload out of messageBuffer, leaving it empty for the next message.
    sinkBuffer.write(messageBuffer, dataSize)

    sink.emitCompleteSegments()
  }

  @Throws(IOException::class)
  fun writePing(payload: ByteString) {
    // ping frame
    writeControlFrame(9, payload)
  }

  @Throws(IOException::class)
  fun writePong(payload: ByteString) {
    // pong frame
    writeControlFrame(10, payload)
  }
}
