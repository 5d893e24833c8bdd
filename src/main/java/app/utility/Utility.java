package app.utility;

import java.util.ArrayList;

/**
 * One row of a unit's UTILITIES table: "id;name", a service routine of the unit, with its
 * arguments.
 */
public final class Utility {
    private final int id;
    private final ArrayList<UtilityArg> args = new ArrayList<>();

    public Utility(String row) {
        this.id = Integer.parseInt(row.split(";")[0].trim());
    }

    public int getId() {
        return id;
    }

    public void addArg(UtilityArg arg) {
        args.add(arg);
    }
}
