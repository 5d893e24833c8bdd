package contracts;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import app.media.PickerResult;

/** Stand-in for ActivityResultContracts.StartActivityForResult under a renamed name. */
public class StartForResultContract extends ActivityResultContract<Intent, PickerResult> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public PickerResult parseResult(int resultCode, Intent intent) {
        return new PickerResult(resultCode, intent);
    }
}
