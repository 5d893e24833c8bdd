package app.codes;

/**
 * One row of a unit's trouble-code table: "code;textId", the code in hex and the id of its text
 * in the trouble-code text group.
 */
public class TroubleCode extends CodeEntry {

    public TroubleCode(String row) {
        this(row.split(";"));
    }

    private TroubleCode(String[] fields) {
        super(Integer.parseInt(fields[0].trim(), 16), Integer.parseInt(fields[1].trim()));
    }
}
