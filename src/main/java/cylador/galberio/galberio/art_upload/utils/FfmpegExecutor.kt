/*
 * Turns a listener-based FFmpeg run into one suspend call. executeFfmpeg builds a transcode
 * command and starts it with an FfmpegCallback that holds the coroutine's continuation. The
 * callback passes progress on to the caller and then resumes the continuation with the output path
 * or an empty string.
 */
package cylador.galberio.galberio.art_upload.utils

import androidx.appcompat.app.AppCompatActivity
import ffmpeg.FFmpegCommands
import ffmpeg.FFmpegExecutor
import ffmpeg.FFmpegListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FfmpegExecutor {

    /**
     * A continuation can be resumed only once, so onFinish, onError and onCancel resume it, while
     * onStart and onProgress do not.
     */
    class FfmpegCallback(
        private val continuation: Continuation<String>,
        private val outputPath: String,
        private val progressListener: (Int) -> Unit
    ) : FFmpegListener {

        override fun onStart() {
        }

        override fun onProgress(progress: Int, time: Long) {
            // The elapsed time argument is dropped, and only the progress value reaches the
            // caller.
            progressListener.invoke(progress)
        }

        override fun onError(message: String) {
            // The error message is discarded, so callers cannot tell an error from a cancel.
            continuation.resume("")
        }

        override fun onCancel() {
            continuation.resume("")
        }

        override fun onFinish() {
            continuation.resume(outputPath)
        }
    }

    /**
     * Transcodes [inputPath] into [outputPath]; resumes with [outputPath] on success
     * and with an empty string on error, cancellation or a failed start.
     */
    suspend fun executeFfmpeg(
        activity: AppCompatActivity,
        inputPath: String,
        outputPath: String,
        targetSizeKbit: Int,
        maxrateKbit: Double,
        scale: Float,
        onProgress: (Int) -> Unit
    ): String = suspendCoroutine { continuation ->
        val transcodeCommands = FFmpegCommands.buildTranscode(inputPath, outputPath)
        try {
            // After start returns, the coroutine stays suspended until one of the listener's
            // ending events resumes it.
            FFmpegExecutor.start(activity, transcodeCommands, FfmpegCallback(continuation, outputPath, onProgress))
        } catch (e: Throwable) {
            // If start throws, the continuation is resumed here so the caller does not stay
            // suspended.
            continuation.resume("")
        }
    }
}
