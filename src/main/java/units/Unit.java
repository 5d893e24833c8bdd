package units;

/**
 * One row of the GENERAL_VALUES_UNITS table: "id;text", a unit of measure.
 */
public final class Unit {
    private final int id;
    private final String text;

    public Unit(String row) {
        String[] fields = row.split(";", -1);
        this.id = Integer.parseInt(fields[0].trim());
        this.text = fields.length > 1 ? fields[1] : "";
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
