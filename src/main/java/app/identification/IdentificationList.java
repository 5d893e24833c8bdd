package app.identification;

import app.ecu.model.DataRow;

import java.util.ArrayList;

/**
 * The identification rows of a unit, each read with its own request.
 */
public class IdentificationList {
    private final ArrayList<DataRow> items = new ArrayList<>();

    public void add(DataRow row) {
        items.add(row);
    }

    public ArrayList<DataRow> getItems() {
        return items;
    }

    /** An empty list has not been loaded yet. */
    public boolean isStale() {
        return items.isEmpty();
    }
}
