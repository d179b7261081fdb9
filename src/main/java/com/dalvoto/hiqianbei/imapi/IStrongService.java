/*
 * Binder interface for a service with two calls, startWork and stopWork, that take no arguments
 * and return nothing. StrongServiceStub is the service side. It registers itself under DESCRIPTOR
 * so callers in the same process get the object directly, and onTransact maps transaction codes to
 * the two methods. asInterface gives clients either that local object or a StrongServiceProxy. The
 * proxy writes each call into a Parcel, sends it over the IBinder and rethrows any exception the
 * service reported.
 */
package com.dalvoto.hiqianbei.imapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStrongService extends IInterface {
    public void startWork() throws RemoteException;

    public void stopWork() throws RemoteException;

    public abstract static class StrongServiceStub extends Binder implements IStrongService {
        private static final String DESCRIPTOR = "com.dalvoto.hiqianbei.imapi.StrongService";
        /**
         * The proxy and the stub must use the same code for each method, or calls reach the wrong
         * handler.
         */
        static final int TRANSACTION_startWork = Binder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopWork = Binder.FIRST_CALL_TRANSACTION + 1;

        public StrongServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IStrongService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A non-null local interface means the binder lives in this process, so calls skip
                // marshalling.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof IStrongService ? (IStrongService) iin : new StrongServiceProxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startWork: {
                    // Throws if the parcel's interface token differs from DESCRIPTOR, so a call
                    // meant for another interface is not run.
                    data.enforceInterface(DESCRIPTOR);
                    this.startWork();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopWork: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopWork();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class StrongServiceProxy implements IStrongService {
            private IBinder remote;

            StrongServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startWork() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first so the stub's enforceInterface check passes.
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_startWork, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply; both parcels are
                    // recycled in finally, even when transact throws.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopWork() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stopWork, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
