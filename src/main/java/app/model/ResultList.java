/*
 * Ordered list of ResultItem rows. Rows can be merged from another list, sorted by id and then
 * index, and flagged so that the first three are highlighted.
 */
package app.model;

import java.util.ArrayList;

public final class ResultList {
    private final ArrayList<ResultItem> items = new ArrayList<>();

    public final void addItem(ResultItem item) {
        items.add(item);
    }

    public final void add(ResultItem item) {
        items.add(item);
    }

    /** Orders the items by id, and items of one id by index. */
    public final void sort() {
        items.sort((a, b) -> a.getId() != b.getId() ? Integer.compare(a.getId(), b.getId()) : Integer.compare(a.getIndex(), b.getIndex()));
    }

    public final void addAll(ResultList results) {
        items.addAll(results.items);
    }

    public final ArrayList<ResultItem> getItems() {
        return items;
    }

    /**
     * Works on the current order, so call sort first to highlight the lowest ids; every later item
     * is un-highlighted.
     */
    public final void highlightFirstThree() {
        int i = 0;
        for (ResultItem item : items) {
            item.setHighlighted(i < 3);
            i++;
        }
    }
}
