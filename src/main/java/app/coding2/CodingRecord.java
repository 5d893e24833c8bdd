package app.coding2;

import java.util.ArrayList;

/**
 * One row of the PARAMS table: "functionGroupId;valueId;nameTextId;enabled", a choice of a coding
 * function, with the bytes it writes (from the PARAMSVALUES rows of its value id). Only "1"
 * marks the record enabled.
 */
public final class CodingRecord {
    private final Integer firstValue;
    private final Integer secondValue;
    private final Integer nameTextId;
    private final boolean enabled;
    private final ArrayList<Number> bytes = new ArrayList<>();

    public CodingRecord(String row) {
        String[] fields = row.split(";");
        this.firstValue = Integer.parseInt(fields[0].trim());
        this.secondValue = Integer.parseInt(fields[1].trim());
        this.nameTextId = Integer.parseInt(fields[2].trim());
        this.enabled = fields[3].trim().equals("1");
    }

    public Integer getFirstValue() {
        return firstValue;
    }

    public Integer getSecondValue() {
        return secondValue;
    }

    public Integer getNameTextId() {
        return nameTextId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The bytes of the choice, one per coding byte from the function's start byte. */
    public ArrayList<Number> getBytes() {
        return bytes;
    }

    public void addByte(ParamValueRow row) {
        bytes.add(row.getValueByte());
    }

    /** True when the masked coding bytes are this choice's bytes. */
    public boolean equals(byte[] value) {
        if (value.length != bytes.size()) return false;
        for (int i = 0; i < value.length; i++) {
            if (bytes.get(i).byteValue() != value[i]) return false;
        }
        return true;
    }
}
