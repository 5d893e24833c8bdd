package app.media;

import android.content.Intent;

/** Stand-in for androidx.activity.result.ActivityResult under a renamed name. */
public final class PickerResult {
    private final int resultCode;
    private final Intent data;

    public PickerResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
