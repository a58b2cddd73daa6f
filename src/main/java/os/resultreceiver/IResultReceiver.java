/*
 * Defines a binder interface with one call, send(result code, optional Bundle), together with a
 * receiving Stub and a sending Proxy. Stub.asInterface returns the local object when the binder
 * lives in this process and wraps any other binder in a Proxy. The Proxy writes the descriptor,
 * the code, a presence marker and the bundle into a parcel and sends it one-way as transaction 1.
 * Stub.onTransact reads them back in that same order and calls send. Proxy.sDefaultImpl, when set,
 * receives calls the transport did not deliver.
 */
package os.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void send(int i, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IResultReceiver {
        public static IResultReceiver asInterface(IBinder iBinder) {
            // A null binder yields null instead of a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A local object implementing the interface is returned directly, so in-process calls
            // skip parceling; any other binder is wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                return new Proxy(iBinder);
            }
            return (IResultReceiver) queryLocalInterface;
        }

        public static IResultReceiver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface on it returns this
            // stub.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Answers the descriptor query by writing the descriptor into the reply; codes other
            // than 1 fall through to Binder's own handling.
            if (i == 1598968902) {
                parcel2.writeString("android.support.v4.os.IResultReceiver");
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel.enforceInterface("android.support.v4.os.IResultReceiver");
                // Java evaluates arguments left to right, so the result code is read before the
                // bundle marker, matching the proxy's write order; a marker of 0 yields a null
                // bundle.
                send(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                return true;
            }
        }

        public static class Proxy implements IResultReceiver {
            /**
             * Fallback shared by every proxy; it stays null unless assigned, and send uses it only
             * when transact reports failure.
             */
            public static IResultReceiver sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void send(int resultCode, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    obtain.writeInt(resultCode);
                    if (bundle != null) {
                        // The marker int lets the receiver tell a null bundle from a present one
                        // before reading it.
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Falls back to the default implementation when the one-way call could not be sent
                    if (!this.remote.transact(1, obtain, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().send(resultCode, bundle);
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    obtain.recycle();
                }
            }
        }
    }
}
