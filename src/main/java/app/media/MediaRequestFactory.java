/*
 * Creates a MediaRequest for the given type by routing it through a new MediaRequestBuilder; a
 * null type fails before any builder exists.
 */
package app.media;

import mediatype.MediaTypes;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaRequestFactory {
    public static final MediaRequest create(MediaTypes.MediaType mediaType) {
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        MediaRequest.MediaRequestBuilder builder = new MediaRequest.MediaRequestBuilder();
        return builder.setMediaType(mediaType).build();
    }
}
