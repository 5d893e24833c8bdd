package results;

/** One line of a result: a name, its value and the value's unit. */
public class ResultItemData {
    private final String name;
    private final String value;
    private final String unit;

    public ResultItemData(String name, String value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
