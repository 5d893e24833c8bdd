/*
 * Holds a named, ordered list of Position objects; getPositions returns the live list, so changes
 * made through it affect the group.
 */
package app.blockfile;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Group {
    private ArrayList positions = new ArrayList();
    /**
     * Starts empty rather than null, and setName rejects null.
     */
    private String name = "";

    public void addPosition(Position pos) {
        Intrinsics.checkNotNullParameter(pos, "position");
        this.positions.add(pos);
    }

    public ArrayList<Position> getPositions() {
        return this.positions;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String setterVar) {
        Intrinsics.checkNotNullParameter(setterVar, "<set-?>");
        this.name = setterVar;
    }
}
