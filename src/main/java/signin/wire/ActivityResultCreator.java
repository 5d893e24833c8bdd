/*
 * Rebuilds an ActivityResultParcel from the framed layout its writeToParcel produces. It reads the
 * object header to learn where the object ends, then walks tagged fields up to that point: field 1
 * is the result code, 2 the request code and 3 an Intent. Unknown ids are skipped, so absent
 * fields keep their defaults of zero or null, and a repeated id overwrites the earlier value.
 */
package signin.wire;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class ActivityResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int resultCode = 0;
        int end = ParcelReader.readObjectHeader(parcel);
        Intent intent = null;
        int requestCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    }
                } else {
                    requestCode = ParcelReader.readInt(parcel, header);
                }
            } else {
                resultCode = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ActivityResultParcel(resultCode, requestCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Java fills the new array with nulls, as Parcelable.Creator expects for a given size.
        return new ActivityResultParcel[size];
    }
}
