/*
 * Rebuilds an AuthResultParcel from its framed layout by walking tagged fields up to the end given
 * by the object header. Field 1 is an int version, field 2 a StatusInfo and field 3 an
 * AccountResponse, each nested value read through its own CREATOR. Fields may come in any order
 * since each is matched by id; unknown ids are skipped, and missing ones leave zero or null.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import auth.AccountResponse;
import common.StatusInfo;
import parceling.ParcelReader;

public final class AuthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        int end = ParcelReader.readObjectHeader(parcel);
        StatusInfo statusInfo = null;
        AccountResponse accountResponse = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        accountResponse = (AccountResponse) ParcelReader.readParcelable(parcel, header, AccountResponse.CREATOR);
                    }
                } else {
                    statusInfo = (StatusInfo) ParcelReader.readParcelable(parcel, header, StatusInfo.CREATOR);
                }
            } else {
                version = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes version, StatusInfo and AccountResponse in that order, matching
        // fields 1 to 3.
        return new AuthResultParcel(version, statusInfo, accountResponse);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthResultParcel[size];
    }
}
