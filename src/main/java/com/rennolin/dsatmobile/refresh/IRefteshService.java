/*
 * Declares a Binder interface whose Stub answers only the interface-descriptor query itself and
 * passes every other transaction code to the base Binder.
 */
package com.rennolin.dsatmobile.refresh;

public interface IRefteshService extends android.os.IInterface {
    abstract class Stub extends android.os.Binder implements com.rennolin.dsatmobile.refresh.IRefteshService {
        private static final String DESCRIPTOR = "com.rennolin.dsatmobile.refresh.IRefteshService";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand this stub back to callers
            // in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Writes the descriptor into the reply so a client can check which interface the
                // binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }


    }
}
