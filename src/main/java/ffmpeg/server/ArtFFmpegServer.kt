/*
 * A bound service that runs FFmpeg commands through RxFFmpegInvoke and reports their events to a
 * callback that a client registers over the binder. Clients call registerCallback and then
 * execute. Each execute stops the earlier run and subscribes a fresh subscriber. The subscriber
 * looks up whatever callback is current at each event, so cancel, which only drops the callback,
 * silences later events without stopping FFmpeg. Destroying the service stops FFmpeg and disposes
 * the subscriber.
 */
package ffmpeg.server

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import ffmpeg.IRemoteService
import ffmpeg.RxFFmpegCallback
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.lang.ref.WeakReference

class ArtFFmpegServer : Service() {

    /**
     * Null until registerCallback. Events arriving before that, or after cancel, are
     * dropped.
     */
    private var callback: RxFFmpegCallback? = null
    /**
     * Weak, so the subscriber does not keep a destroyed service reachable. A subscriber serves one
     * run, so execute puts a new one here for each.
     */
    private var subscriber = ServerSubscriber(WeakReference(this))
    /**
     * Every bind gets this one binder.
     */
    private val binder: ServiceBinder = ServiceBinder()

    override fun onBind(intent: Intent): IBinder {
        Log.i("TestFfmpeg:", "  FFmpegServer  = onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("TestFfmpeg:", "  FFmpegServer  = onCreate")
        RxFFmpegInvoke.getInstance().setDebug(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("TestFfmpeg:", "  FFmpegServer  = onDestroy")
        // Stops any FFmpeg run that is still going, so it does not keep working after the service
        // is gone.
        RxFFmpegInvoke.getInstance().exit()
        callback = null
        subscriber.dispose()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * Reads the service and its callback afresh on every event, so a callback that changes mid-run
     * applies from the next event on.
     */
    private class ServerSubscriber(private val serverRef: WeakReference<ArtFFmpegServer>) : RxFFmpegSubscriber() {
        // The remote calls fail when the client's process has died; that is ignored, as there is
        // no one left to tell.
        override fun onFinish() {
            runCatching { serverRef.get()?.callback?.onFinish() }
            Log.i("TestFfmpeg:", " onFinish")
        }

        override fun onProgress(progress: Int, progressTime: Long) {
            try {
                serverRef.get()?.callback?.onProgress(progress, progressTime)
                Log.i("TestFfmpeg:", " onProgress  = $progress $progressTime")
            } catch (e: Throwable) {

                // A failed progress call disposes this subscriber, so no further events of this
                // run reach any callback.
                runCatching { dispose() }
            }
        }

        override fun onCancel() {
            runCatching { serverRef.get()?.callback?.onCancel() }
            Log.i("TestFfmpeg:", " onCancel")
        }

        override fun onError(message: String) {
            runCatching { serverRef.get()?.callback?.onError(message) }
            Log.i("TestFfmpeg:", " onError $message")
        }
    }

    inner class ServiceBinder : IRemoteService.Stub() {

        override fun registerCallback(rxFFmpegCallback: RxFFmpegCallback) {
            callback = rxFFmpegCallback
            Log.i("TestFfmpeg:", " registerCallback")
        }

        /**
         * Only the callback is cleared. The FFmpeg run that was started keeps going.
         */
        override fun cancel() {
            Log.i("TestFfmpeg:", " unRegisterCallback")
            callback = null
        }

        override fun execute(commands: Array<String>) {
            Log.i("TestFfmpeg:", " runFFmpeg")
            // The earlier run is stopped and its subscriber is disposed before the new one
            // subscribes, so events from the old run do not reach the callback alongside the new
            // ones.
            RxFFmpegInvoke.getInstance().exit()
            subscriber.dispose()
            subscriber = ServerSubscriber(WeakReference(this@ArtFFmpegServer))
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber)

        }
    }
}
