/*
 * Keeps actuator groups in insertion order and answers lookups across them: getRecord finds an
 * actuator by id in any group, and getActuatorsFor returns a group's actuator list.
 */
package device.actuator;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ActuatorRegistry {
    private final ArrayList groups = new ArrayList();

    public final void addGroup(ActuatorGroup actuatorGroup) {
        Intrinsics.checkNotNullParameter(actuatorGroup, "group");
        this.groups.add(actuatorGroup);
    }

    public final ActuatorRecord getRecord(int i) {
        // Walks the groups, then each group's actuators, in insertion order and returns the first
        // id match; an id shared by two actuators resolves to the one found first.
        Iterator it = this.groups.iterator();
        while (it.hasNext()) {
            for (Object obj : ((ActuatorGroup) it.next()).getActuators()) {
                if (((ActuatorRecord) obj).getId() == i) {
                    Intrinsics.checkNotNull(obj);
                    return (ActuatorRecord) obj;
                }
            }
        }
        // No match yields a new all-zero record on each call; it is not stored, so later lookups
        // still miss.
        return new ActuatorRecord("0;0;0;0;0;0;0");
    }

    // Returns the actuators of the last group with the given id.
    public final ArrayList getActuatorsFor(int i) {
        ArrayList actuators = new ArrayList();
        for (ActuatorGroup actuatorGroup : (ArrayList<ActuatorGroup>) this.groups) {
            if (actuatorGroup.getId() == i) {
                actuators = actuatorGroup.getActuators();
            }
        }
        // The returned list is the group's own, so adding to it changes the group; with no
        // matching group a new empty list is returned.
        return actuators;
    }

    public final ArrayList getGroups() {
        return this.groups;
    }

    public final boolean isEmpty() {
        return this.groups.isEmpty();
    }
}
