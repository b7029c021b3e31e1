/*
 * Binder interface with two calls, startDisplay and stopDisplay; Stub maps the transaction codes
 * to the matching method on the local implementation.
 */
package com.rennolin.dsatmobile.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayService extends IInterface {

    /**
     * Serves as the binder descriptor, as the intent action that PlayService.sendCommand uses, and
     * as the action of PlayService's status broadcasts.
     */
    public String SERVICE_PACKAGE = "com.rennolin.dsatmobile.play.IPlayService";
    
    void startDisplay();

    void stopDisplay();
    
    public static abstract class Stub extends Binder implements
            IPlayService {

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, SERVICE_PACKAGE);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(SERVICE_PACKAGE);
                return true;
            }
            case TRANSACTION_startDisplay:
                // enforceInterface throws if the parcel's leading token is not the descriptor, so
                // callers must write SERVICE_PACKAGE first.
                data.enforceInterface(SERVICE_PACKAGE);
                this.startDisplay();
                reply.writeNoException();
                return true;
            case TRANSACTION_stopDisplay:
                data.enforceInterface(SERVICE_PACKAGE);
                this.stopDisplay();
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
        
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, and any caller must use the
         * same numbering.
         */
        static final int TRANSACTION_startDisplay = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stopDisplay = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }
}
