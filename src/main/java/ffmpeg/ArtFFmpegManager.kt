/*
 * Runs FFmpeg commands in a bound service and relays the service's events to a callback supplied
 * by the caller. execute stores the commands and callback, ties an unbind to the activity's
 * destruction, then binds. When the connection arrives, the forwarder is registered first and the
 * commands are run second. All state lives in this singleton, so a new execute replaces the
 * commands, callback and activity of any earlier one.
 */
package ffmpeg

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ffmpeg.server.ArtFFmpegServer
import java.lang.ref.WeakReference

/**
 *
 * 在服务中处理ffmpeg，然后本类监听ffmpeg的执行情况回调
 */
object ArtFFmpegManager {

    /**
     * execute assigns this before binding, because onServiceConnected reads it.
     */
    private lateinit var mCmds: Array<String>
    private var service: IRemoteService? = null
    private var callback: RxFFmpegCallback? = null
    /**
     * Weak, so the singleton does not keep the activity alive. unbind needs the activity to call
     * unbindService.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Holds the result of bindService. unbind only calls unbindService when this is true.
     */
    private var bound = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            this@ArtFFmpegManager.service = IRemoteService.Stub.asInterface(service)
            try {
                this@ArtFFmpegManager.service?.registerCallback(forwarder)
            } catch (e: Throwable) {
                e.printStackTrace()
                // A failed registration is reported to the caller as an error, which also unbinds.
                forwarder.onError(e.toString())
                // Commands only run once the callback is registered
                return
            }

            try {
                this@ArtFFmpegManager.service?.execute(mCmds)
            } catch (e: Throwable) {
                e.printStackTrace()
                // A failed start is likewise reported as an error and unbinds, so the caller never
                // waits on a job that never began, nor takes it for done.
                forwarder.onError(e.toString())

            }

        }

        // Only the proxy is cleared here. Nothing is reported to the caller.
        override fun onServiceDisconnected(className: ComponentName) {
            service = null
        }
    }

    @Throws(RemoteException::class)
    fun execute(activity: AppCompatActivity, cmds: Array<String>, rxFFmpegCallback: RxFFmpegCallback.Stub) {
        for (i in cmds.indices) {
            Log.i("TestFfmpeg", "runFFmpegRxJava: " + cmds[i])
        }
        mCmds = cmds
        callback = rxFFmpegCallback
        activityRef = WeakReference(activity)
        // Unbinds when the activity is destroyed, so the connection does not outlive the activity
        // that made it.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                unbind()
            }
        })
        bound = activity.bindService(Intent(activity, ArtFFmpegServer::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        // A failed bind never reaches onServiceConnected, so the error goes straight to the
        // caller's callback rather than through the forwarder.
        if (!bound)
            rxFFmpegCallback.onError("can't start server :FFmpegServer ")
        Log.i("制作流程", "交给ffmpeg处理水印  bindService $bound")
    }

    /**
     * Clearing callback means that events still coming from the service after this point go
     * nowhere. Errors from unbindService are swallowed.
     */
    fun unbind() {
        if (bound) {
            try {
                activityRef?.get()?.unbindService(serviceConnection)
            } catch (e: Throwable) {
                // Ignored
            }
        }
        callback = null
        activityRef = null
    }

    /**
     * The service holds this single stub. It reads the current callback at each event.
     */
    private val forwarder = CallbackForwarder()

    private class CallbackForwarder : RxFFmpegCallback.Stub() {
        // Finish, cancel and error end a run, so each of them unbinds after passing the event on.
        // Progress does not unbind.
        override fun onFinish() {
            callback?.onFinish()
            unbind()

        }

        @Throws(RemoteException::class)
        override fun onProgress(progress: Int, progressTime: Long) {
            callback?.onProgress(progress, progressTime)
        }

        @Throws(RemoteException::class)
        override fun onCancel() {
            callback?.onCancel()
            unbind()
        }

        @Throws(RemoteException::class)
        override fun onError(message: String?) {
            callback?.onError(message)
            unbind()

        }
    }

}
