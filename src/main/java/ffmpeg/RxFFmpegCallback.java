/*
 * Defines the Binder contract a command runner uses to report progress, cancellation, completion
 * and errors back to its client. The sending side holds a Proxy that writes the interface token
 * and arguments into pooled Parcels and makes a blocking transact; the receiving side extends
 * Stub, whose onTransact verifies the token, reads the arguments in the same order and dispatches
 * to the matching abstract method. asInterface decides which side a caller gets, and
 * IRemoteService.registerCallback is where a callback crosses between processes. DefaultImpl
 * ignores every event.
 */
package ffmpeg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RxFFmpegCallback extends IInterface {
    String DESCRIPTOR = "ffmpeg.RxFFmpegCallback";

    void onProgress(int progress, long progressTime) throws RemoteException;

    void onCancel() throws RemoteException;

    void onFinish() throws RemoteException;

    void onError(String msg) throws RemoteException;

    abstract class Stub extends Binder implements RxFFmpegCallback {
        /**
         * Codes do not follow declaration order: onFinish is 1 and onProgress is 2. The Proxy
         * methods send these same constants.
         */
        public static final int TRANSACTION_onFinish = 1;
        public static final int TRANSACTION_onProgress = 2;
        public static final int TRANSACTION_onCancel = 3;
        public static final int TRANSACTION_onError = 4;

        public Stub() {
            // Registers this object under DESCRIPTOR, so an in-process asInterface finds it
            // through queryLocalInterface and calls it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a local binder for this descriptor is returned as is, and any
         * other is wrapped in a Proxy, so callers never need to know which process the callback
         * lives in.
         */
        public static ffmpeg.RxFFmpegCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof ffmpeg.RxFFmpegCallback ? (ffmpeg.RxFFmpegCallback) iin : new ffmpeg.RxFFmpegCallback.Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Token checking applies only to call codes; INTERFACE_TRANSACTION and other system
            // codes are outside this range and carry no token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onProgress:
                    // The int is read before the long, matching the order the Proxy writes them;
                    // reordering either side would misread the parcel.
                    this.onProgress(data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                // Dispatch goes by constant value, so the order of these cases need not match the
                // code numbers.
                case TRANSACTION_onFinish:
                    this.onFinish();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    // readString gives null when the sender passed a null message, even though
                    // FFmpegListener declares its message not null.
                    this.onError(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCancel:
                    this.onCancel();
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not handled above go to Binder's default handling, which returns false
                    // for those it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ffmpeg.RxFFmpegCallback {

            /**
             * The binder each event is sent through, also returned by asBinder.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onProgress(int progress, long progressTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The token goes first, because the receiving onTransact reads and checks it
                    // before the arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(progress);
                    _data.writeLong(progressTime);
                    // A blocking two-way call, so the runner waits until the client's handler
                    // returns, and any exception it reports is rethrown by readException.
                    this.remote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels return to the pool in finally, so a failed transact does not leak
                    // them.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onCancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onCancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onError(String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null message is written as a null string and read back as null by the
                    // Stub.
                    _data.writeString(msg);
                    this.remote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * No-op callback; asBinder returns null, so an instance has no binder to send through
     * registerCallback's Proxy.
     */
    class DefaultImpl implements ffmpeg.RxFFmpegCallback {

        public void onProgress(int progress, long progressTime) throws RemoteException {
        }

        public void onCancel() throws RemoteException {
        }

        public void onFinish() throws RemoteException {
        }

        public void onError(String msg) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
