package app.adaption;

import java.util.ArrayList;

/**
 * The adaptions a unit offers, in the order they were built, and the one being run.
 */
public final class AdaptionList {
    private final ArrayList<Adaption> items = new ArrayList<>();
    private Adaption current;

    public void add(Adaption adaption) {
        items.add(adaption);
    }

    public ArrayList<Adaption> getItems() {
        return items;
    }

    /** The adaption being run; null while none is. */
    public Adaption getCurrent() {
        return current;
    }

    /** Set when the user opens an adaption from the list. */
    public void setCurrent(Adaption adaption) {
        current = adaption;
    }
}
