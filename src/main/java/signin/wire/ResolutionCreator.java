/*
 * Rebuilds a ResolutionParcel by walking tagged fields up to the end given by the object header:
 * field 1 is an int status code and field 2 an AccountRequest read through its own CREATOR.
 * Unknown ids are skipped, so a missing status stays 0 and a missing request stays null.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import auth.AccountRequest;
import parceling.ParcelReader;

public final class ResolutionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        AccountRequest accountRequest = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    accountRequest = (AccountRequest) ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR);
                }
            } else {
                statusCode = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResolutionParcel(statusCode, accountRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolutionParcel[size];
    }
}
