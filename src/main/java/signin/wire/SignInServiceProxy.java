/*
 * Client side of the remote sign-in service: it wraps a binder under the service's interface
 * descriptor and sends calls as numbered transactions.
 */
package signin.wire;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelCodec;
import binder.RemoteProxy;

public final class SignInServiceProxy extends RemoteProxy implements IInterface {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    /**
     * Writes the resolution parcel and then the callbacks binder, so the service can report back
     * through SignInCallbacks.
     */
    public final void startSignIn(ResolutionParcel resolutionParcel, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTyped(data, resolutionParcel);
        ParcelCodec.writeBinder(data, signInCallbacks);
        // Code 12 must match the service's numbering; no result is read back here.
        transact(12, data);
    }
}
