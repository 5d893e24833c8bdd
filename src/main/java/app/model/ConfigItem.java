package app.model;

/**
 * One frame of a unit's live data list: its type (which results it groups) and the string
 * resource of its label. The other three values (level, title and unit ids of the frame's first
 * row) are passed by the units but not shown.
 */
public final class ConfigItem {
    private final int type;
    private final int labelResId;

    public ConfigItem(int type, int level, int labelResId, int titleId, int unitId) {
        this.type = type;
        this.labelResId = labelResId;
    }

    public int getType() {
        return type;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
