package app.catalog;

/**
 * One series of the catalog's first level: the id the models are looked up by, the name it is
 * chosen by, and its title, which the text id given replaces when it is not 0.
 */
public final class JobEntry {
    private final String seriesId;
    private final String name;
    private final int titleId;
    private String title;

    /** The empty selection, before a series is chosen. */
    public JobEntry() {
        this("", "", 0);
    }

    public JobEntry(String seriesId, String name, int titleId) {
        this.seriesId = seriesId;
        this.name = name;
        this.titleId = titleId;
        this.title = name;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getName() {
        return name;
    }

    public int getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
