/*
 * Carries a version, a StatusInfo and an AccountResponse between processes; the StatusInfo is
 * exposed through getAccount and the AccountResponse through getScopeRecord. writeToParcel lays
 * them out as fields 1, 2 and 3, the ids AuthResultCreator matches.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import auth.AccountResponse;
import common.StatusInfo;
import parceling.ParcelWriter;
import parceling.ParcelableBase;

public final class AuthResultParcel extends ParcelableBase {
    public static final Parcelable.Creator<AuthResultParcel> CREATOR = new AuthResultCreator();
    private final StatusInfo account;
    private final AccountResponse scopeRecord;
    final int version;

    AuthResultParcel(int version, StatusInfo account, AccountResponse scopeRecord) {
        this.version = version;
        this.account = account;
        this.scopeRecord = scopeRecord;
    }

    public final StatusInfo getAccount() {
        return this.account;
    }

    public final AccountResponse getScopeRecord() {
        return this.scopeRecord;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position lets endObject close the frame, whose end the reader uses to stop its
        // field loop.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.scopeRecord, flags, false);
        ParcelWriter.endObject(parcel, start);
    }
}
