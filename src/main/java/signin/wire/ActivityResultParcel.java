/*
 * Holds an activity result code, request code and optional Intent and writes them as fields 1, 2
 * and 3 of a framed object, the same ids ActivityResultCreator matches when CREATOR reads it back.
 */
package signin.wire;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;

public final class ActivityResultParcel extends ParcelableBase {
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new ActivityResultCreator();
    private Intent data;
    private int requestCode;
    final int resultCode;

    /**
     * Package-private, so outside this package instances come from CREATOR.
     */
    ActivityResultParcel(int resultCode, int requestCode, Intent data) {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position is kept so endObject can close the frame around the fields written in
        // between.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.resultCode);
        ParcelWriter.writeInt(parcel, 2, this.requestCode);
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        ParcelWriter.endObject(parcel, start);
    }
}
