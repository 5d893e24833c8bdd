package app.utility;

import java.util.ArrayList;

/**
 * The service routines of a unit.
 */
public class UtilityList {
    private final ArrayList<Utility> items = new ArrayList<>();

    public ArrayList<Utility> getItems() {
        return items;
    }
}
