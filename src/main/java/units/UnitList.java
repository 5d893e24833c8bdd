package units;

import java.util.ArrayList;

/**
 * The units of measure, looked up by id.
 */
public final class UnitList {
    private final ArrayList<Unit> units = new ArrayList<>();

    public void add(Unit unit) {
        units.add(unit);
    }

    /** Text of the unit with this id; "-" (no unit) when there is none. */
    public String getUnit(int id) {
        for (Unit unit : units) {
            if (unit.getId() == id) return unit.getText();
        }
        return "-";
    }
}
