/*
 * Binder plumbing for a service interface that declares no calls of its own. Stub attaches itself
 * under the descriptor string and answers only the interface-descriptor query. asInterface gives
 * callers either the local object or a Proxy that wraps a remote binder.
 */
package com.rennolin.dsatmobile.gps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGPSService extends IInterface {
    
    public static abstract class Stub extends Binder implements
            IGPSService {
        private static final String DESCRIPTOR = "com.rennolin.dsatmobile.gps.IGPSService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IGPSService interface, generating a
         * proxy if needed.
         */
        public static IGPSService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Within the same process the binder returns the Stub itself, so calls skip parceling;
            // otherwise this is null and a new Proxy is built.
            IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IGPSService))) {
                return ((IGPSService) iin);
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            // Only INTERFACE_TRANSACTION is answered here; every other code falls through to
            // Binder's default handling.
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy only reports its binder and its descriptor, because there are no methods to
         * forward.
         */
        private static class Proxy implements IGPSService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

        }
    }
}
