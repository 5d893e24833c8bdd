/*
 * Callback that receives an auth result parcel from the remote sign-in service.
 */
package signin.wire;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onAuthResult(AuthResultParcel authResultParcel);
}
