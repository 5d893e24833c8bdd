/*
 * Rebuilds an AuthScopesParcel by walking tagged fields up to the end given by the object header:
 * field 1 is a list of strings and field 2 a single string. Unknown ids are skipped and absent
 * fields stay null.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parceling.ParcelReader;

public final class AuthScopesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String str = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    str = ParcelReader.readString(parcel, header);
                }
            } else {
                arrayList = ParcelReader.readStringList(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The list goes first and the string second, matching the constructor's order rather than
        // the field ids read above.
        return new AuthScopesParcel(arrayList, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthScopesParcel[size];
    }
}
