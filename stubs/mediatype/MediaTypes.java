package mediatype;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

/** Stand-in for the photo picker's media types (PickVisualMedia.VisualMediaType) under renamed names. */
public final class MediaTypes {
    private MediaTypes() {
    }

    /** A media type the picker offers. */
    public interface MediaType {
        PickVisualMedia.VisualMediaType toVisualMediaType();
    }

    /** Images and videos. */
    public static final class Default implements MediaType {
        public static final Default INSTANCE = new Default();

        private Default() {
        }

        @Override
        public PickVisualMedia.VisualMediaType toVisualMediaType() {
            return PickVisualMedia.ImageAndVideo.INSTANCE;
        }
    }

    /** Images only. */
    public static final class Images implements MediaType {
        public static final Images INSTANCE = new Images();

        private Images() {
        }

        @Override
        public PickVisualMedia.VisualMediaType toVisualMediaType() {
            return PickVisualMedia.ImageOnly.INSTANCE;
        }
    }
}
