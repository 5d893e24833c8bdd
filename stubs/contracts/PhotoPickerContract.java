package contracts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import app.media.MediaRequest;
import mediatype.MediaTypes;

/** Stand-in for the photo picker contract (ActivityResultContracts.PickVisualMedia) under a renamed name. */
public class PhotoPickerContract extends ActivityResultContract<MediaRequest, Uri> {
    public static final MediaTypes.MediaType ImageOnly = MediaTypes.Images.INSTANCE;

    private final PickVisualMedia picker = new PickVisualMedia();

    public static boolean isAvailable(Context context) {
        return PickVisualMedia.isPhotoPickerAvailable(context);
    }

    @Override
    public Intent createIntent(Context context, MediaRequest input) {
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                .setMediaType(input.getMediaType().toVisualMediaType())
                .build();
        return picker.createIntent(context, request);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return picker.parseResult(resultCode, intent);
    }
}
