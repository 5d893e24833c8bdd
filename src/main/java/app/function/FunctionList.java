package app.function;

import java.util.ArrayList;

/**
 * The jobs of a unit, read from its FUNCTIONS table.
 */
public class FunctionList {
    private final ArrayList<Function> functions = new ArrayList<>();

    public void add(Function function) {
        functions.add(function);
    }

    public ArrayList<Function> getFunctions() {
        return functions;
    }

    /** An empty list has not been loaded yet. */
    public boolean isStale() {
        return functions.isEmpty();
    }
}
