package app.types;

import app.translation.TranslationManager;

/**
 * A list row given by text ids: its id, the title and subtitle text ids with their text groups,
 * and an image resource.
 */
public final class BikeRecord {
    private final int id;
    private final int titleTextId;
    private final TranslationManager.TextGroup titleGroup;
    private final int subtitleTextId;
    private final TranslationManager.TextGroup subtitleGroup;
    private final int imageRes;

    public BikeRecord(int id, int titleTextId, TranslationManager.TextGroup titleGroup,
                      int subtitleTextId, TranslationManager.TextGroup subtitleGroup, int imageRes) {
        this.id = id;
        this.titleTextId = titleTextId;
        this.titleGroup = titleGroup;
        this.subtitleTextId = subtitleTextId;
        this.subtitleGroup = subtitleGroup;
        this.imageRes = imageRes;
    }

    public int getId() {
        return id;
    }

    public int getTitleTextId() {
        return titleTextId;
    }

    public TranslationManager.TextGroup getTitleGroup() {
        return titleGroup;
    }

    public int getSubtitleTextId() {
        return subtitleTextId;
    }

    public TranslationManager.TextGroup getSubtitleGroup() {
        return subtitleGroup;
    }

    public int getImageRes() {
        return imageRes;
    }
}
