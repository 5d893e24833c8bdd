package app.utility;

/**
 * One argument row of a unit's UTILITIES_ARG table: "id;utilityId;...", the argument and the
 * utility it belongs to.
 */
public final class UtilityArg {
    private final int utilityId;

    public UtilityArg(String row) {
        this.utilityId = Integer.parseInt(row.split(";")[1].trim());
    }

    public int getUtilityId() {
        return utilityId;
    }
}
