/*
 * Pairs a status code with an AccountRequest and writes them as fields 1 and 2 of a framed object,
 * the layout ResolutionCreator reads back through CREATOR.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import auth.AccountRequest;
import parceling.ParcelWriter;
import parceling.ParcelableBase;

public final class ResolutionParcel extends ParcelableBase {
    public static final Parcelable.Creator<ResolutionParcel> CREATOR = new ResolutionCreator();
    final AccountRequest resolution;
    final int statusCode;

    ResolutionParcel(int statusCode, AccountRequest resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opening and closing the frame around both fields lets a reader skip or bound the whole
        // object.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.statusCode);
        ParcelWriter.writeParcelable(parcel, 2, this.resolution, flags, false);
        ParcelWriter.endObject(parcel, start);
    }
}
