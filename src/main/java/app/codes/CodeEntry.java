package app.codes;

/**
 * One trouble code: its numeric value, the id of its text in the trouble-code text group and a
 * description set by the unit.
 */
public class CodeEntry {
    private final int value;
    private final int number;
    private String description = "";

    public CodeEntry(int value, int number) {
        this.value = value;
        this.number = number;
    }

    /** The numeric code, which the lists use as row id. */
    public int getId() {
        return value;
    }

    /** The code as six hex digits, e.g. 0x480B96 gives "480B96". */
    public String getCode() {
        return String.format("%06X", value);
    }

    public int getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
