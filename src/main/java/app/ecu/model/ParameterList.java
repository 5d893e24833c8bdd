/*
 * Ordered, growable collection of DataRow parameters. getParameters returns the backing list
 * itself, so callers see and can change the same contents.
 */
package app.ecu.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ParameterList {
    private final ArrayList parameters = new ArrayList<>();
    
    public final void addParameter(DataRow parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        parameters.add(parameter);
    }
    
    public final ArrayList getParameters() {
        return parameters;
    }
    
    /**
     * Counts rows as added, duplicates included.
     */
    public final int getCount() {
        return parameters.size();
    }
}
