/*
 * Receives incoming binder calls for the sign-in callbacks interface and decodes each known
 * transaction code from the parcel. Codes 3, 4, 6, 7 and 9 have their arguments read and checked
 * but then dropped, while code 8's AuthResultParcel is handed to onAuthResult, which subclasses
 * implement. Any handled code gets an exception-free reply; other codes are declined.
 */
package signin.wire;

import android.os.Parcel;

import auth.AccountResponse;
import binder.ParcelCodec;
import binder.RemoteStub;
import common.StatusInfo;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends RemoteStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The interface descriptor is passed to the base stub and ties this stub to the matching
        // remote interface name.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Every known transaction is read off the parcel; only code 8 is passed on.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Codes 4 and 6 share one branch since both carry a single Status.
        switch (code) {
            case 3:
                StatusInfo statusInfo = (StatusInfo) ParcelCodec.readTyped(parcel, StatusInfo.CREATOR);
                ActivityResultParcel activityResultParcel = (ActivityResultParcel) ParcelCodec.readTyped(parcel, ActivityResultParcel.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                break;
            case 4:
            case 6:
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                break;
            case 7:
                Status status2 = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelCodec.readTyped(parcel, GoogleSignInAccount.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                break;
            case 8:
                AuthResultParcel authResultParcel = (AuthResultParcel) ParcelCodec.readTyped(parcel, AuthResultParcel.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                onAuthResult(authResultParcel);
                break;
            case 9:
                AuthScopesParcel authScopesParcel = (AuthScopesParcel) ParcelCodec.readTyped(parcel, AuthScopesParcel.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                break;
            default:
                // Unknown codes return false without writing a reply, leaving the transaction
                // unhandled here.
                return false;
        }
        // Written only after a known code has been fully read, telling the caller the call
        // completed without an exception.
        reply.writeNoException();
        return true;
    }
}
