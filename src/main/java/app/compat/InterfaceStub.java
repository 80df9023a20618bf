/*
 * Base Binder that registers itself as the local interface for a descriptor and routes incoming
 * calls to dispatchTransaction.
 */
package app.compat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // Handles the call; subclasses override this.
    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // This base version throws NullPointerException, so a subclass that receives calls must
        // override it.
        throw null;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0xFFFFFF are system transactions handled by Binder itself.
        if (i <= 16777215) {
            // enforceInterface rejects a parcel written for another descriptor before subclass
            // code reads it.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        return dispatchTransaction(i, parcel, parcel2);
    }
}
