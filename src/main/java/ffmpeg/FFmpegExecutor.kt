/*
 * Runs ffmpeg commands through ArtFFmpegManager and relays their events to a single listener on
 * the main thread. start stores the listener in a shared field, fires onStart, then executes the
 * command with a ServiceCallback. Every callback reads that field when it fires, so a later start
 * redirects events from an earlier run, and release drops events by clearing the field before
 * unbinding.
 */
package ffmpeg

import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity

object FFmpegExecutor {

    private var callback: FFmpegListener? = null

    fun release() {
        callback = null
        ArtFFmpegManager.unbind()
    }

    @Throws(RemoteException::class)
    fun start(
        activity: AppCompatActivity,
        commands: Array<String>,
        listener: FFmpegListener
    ) {
        callback = listener
        runOnMainThread { listener.onStart() }
        ArtFFmpegManager.execute(activity, commands, ServiceCallback())
    }


    /**
     * Runs the block inline when already on the main thread; otherwise it posts the block through
     * a new main-looper Handler.
     */
    private fun runOnMainThread(runnable: () -> Unit) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post { runnable.invoke() }
        } else {
            runnable.invoke()
        }
    }

    // Forwards the service callbacks to the current listener on the main thread
    private class ServiceCallback : RxFFmpegCallback.Stub() {
        override fun onFinish() {
            runOnMainThread {
                callback?.onFinish()
            }

        }

        override fun onProgress(progress: Int, progressTime: Long) {
            runOnMainThread {
                callback?.onProgress(progress, progressTime)
            }
        }

        override fun onCancel() {
            runOnMainThread {
                callback?.onCancel()
            }
        }

        override fun onError(message: String) {
            runOnMainThread {
                callback?.onError(message)
            }
        }
    }
}
