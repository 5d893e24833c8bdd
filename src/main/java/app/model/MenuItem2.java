package app.model;

/**
 * One entry of a unit's service function menu, named by a string resource.
 */
public final class MenuItem2 {
    private final int titleResId;

    public MenuItem2(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
