/*
 * Defines a Binder contract for running a command array in another process, cancelling it and
 * registering a callback. Stub is the receiving side: onTransact checks the interface token, reads
 * the arguments in the order the Proxy wrote them, calls the matching abstract method and writes
 * an empty exception header. Proxy is the sending side: each method writes the arguments into
 * pooled Parcels, makes a blocking transact and rethrows any exception carried back in the reply.
 * asInterface chooses between the two, and DefaultImpl supplies no-op methods.
 */
package ffmpeg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
    String DESCRIPTOR = "ffmpeg.IRemoteService";

    void execute(String[] cmds) throws RemoteException;

    void cancel() throws RemoteException;

    void registerCallback(RxFFmpegCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        /**
         * Both the Proxy and onTransact use these codes, so a call always lands on the method it
         * was sent for.
         */
        public static final int TRANSACTION_registerCallback = 1;
        public static final int TRANSACTION_cancel = 2;
        public static final int TRANSACTION_execute = 3;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the object
         * itself and asInterface can skip the Proxy within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder living in this process answers queryLocalInterface
         * with the Stub itself, so calls stay direct; any other binder, including one registered
         * under a different descriptor, is wrapped in a Proxy that marshals every call.
         */
        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof IRemoteService ? (IRemoteService) iin : new Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Only the call codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION lie outside this range and are sent without one, so they must
            // skip the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers descriptor queries, so a caller can learn which interface this
                    // binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    // The callback arrives as a raw binder and is turned back into a typed object:
                    // a caller in the same process gets its own Stub back, others get a callback
                    // Proxy.
                    this.registerCallback(RxFFmpegCallback.Stub.asInterface(data.readStrongBinder()));
                    // Marks success in the reply; the Proxy's readException reads this header, and
                    // an exception written here would be rethrown on the calling side.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cancel:
                    this.cancel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_execute:
                    this.execute(data.createStringArray());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which covers the remaining
                    // system transactions and returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IRemoteService {

            /**
             * The binder every call is sent through; asBinder returns it, so the Proxy maps back
             * to the remote object when passed on.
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

            public void registerCallback(RxFFmpegCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The token must be written first, because onTransact's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeStrongInterface sends the callback's binder; a null callback goes as a
                    // null binder and reaches the Stub as null through asInterface.
                    _data.writeStrongInterface(callback);
                    // Flag 0 makes this a blocking two-way call, so the reply is filled before
                    // readException inspects it.
                    this.remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and go back to it here, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void execute(String[] cmds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a length-prefixed array and read back by createStringArray; a
                    // null array arrives on the other side as null.
                    _data.writeStringArray(cmds);
                    this.remote.transact(Stub.TRANSACTION_execute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation; asBinder returns null, so an instance has no binder to pass to another
     * process.
     */
    class DefaultImpl implements IRemoteService {
        public void execute(String[] cmds) throws RemoteException {
        }

        public void cancel() throws RemoteException {
        }

        public void registerCallback(RxFFmpegCallback callback) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
