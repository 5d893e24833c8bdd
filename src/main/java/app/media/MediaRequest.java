/*
 * Holds the media type for one request, starting at MediaTypes.Default.INSTANCE. The nested
 * builder holds its own type with the same default, and build() copies it into a fresh request
 * through the setter, so the non-null check applies on both paths.
 */
package app.media;

import mediatype.MediaTypes;

import kotlin.jvm.internal.Intrinsics;

public final class MediaRequest {
    private MediaTypes.MediaType mediaType;

    public MediaRequest() {
        this.mediaType = MediaTypes.Default.INSTANCE;
    }

    public final MediaTypes.MediaType getMediaType() {
        return this.mediaType;
    }

    public final void setMediaType(MediaTypes.MediaType mediaType) {
        Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
        this.mediaType = mediaType;
    }

    public static final class MediaRequestBuilder {
        private MediaTypes.MediaType mediaType = MediaTypes.Default.INSTANCE;

        public final MediaRequestBuilder setMediaType(MediaTypes.MediaType mediaType) {
            Intrinsics.checkNotNullParameter(mediaType, "mediaType");
            this.mediaType = mediaType;
            return this;
        }

        /**
         * Each call creates a new request, so one builder can be reused to produce several
         * requests with the same type.
         */
        public final MediaRequest build() {
            MediaRequest request = new MediaRequest();
            request.setMediaType(this.mediaType);

            return request;
        }
    }
}
