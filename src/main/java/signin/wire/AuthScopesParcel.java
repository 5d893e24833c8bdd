/*
 * Holds a list of scope strings and an account name, written as fields 1 and 2 of a framed object
 * that AuthScopesCreator reads back through CREATOR.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parceling.ParcelWriter;
import parceling.ParcelableBase;

public final class AuthScopesParcel extends ParcelableBase {
    public static final Parcelable.Creator<AuthScopesParcel> CREATOR = new AuthScopesCreator();
    private final String accountName;
    private final List scopes;

    public AuthScopesParcel(List scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        // Field ids here must stay in step with AuthScopesCreator, which maps id 1 to the list and
        // 2 to the name.
        ParcelWriter.writeStringList(parcel, 1, this.scopes, false);
        ParcelWriter.writeString(parcel, 2, this.accountName, false);
        ParcelWriter.endObject(parcel, start);
    }
}
