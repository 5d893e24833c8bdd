/*
 * Keeps Group objects in insertion order; addGroup rejects null and getGroups returns the live
 * list.
 */
package app.blockfile;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GroupList {
    private final ArrayList groups = new ArrayList();

    public void addGroup(Group pos) {
        Intrinsics.checkNotNullParameter(pos, "group");
        this.groups.add(pos);
    }

    public ArrayList<Group> getGroups() {
        return this.groups;
    }
}
