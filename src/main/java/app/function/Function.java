package app.function;

/**
 * One row of a unit's FUNCTIONS table: "textId;category", the id of the job's title in the
 * general texts and the FunctionCategory name of the job.
 */
public final class Function {
    private final int id;
    private final FunctionCategory category;

    public Function(String row) {
        String[] fields = row.split(";");
        this.id = Integer.parseInt(fields[0].trim());
        this.category = FunctionCategory.valueOf(fields[1].trim());
    }

    public int getId() {
        return id;
    }

    public FunctionCategory getCategory() {
        return category;
    }
}
