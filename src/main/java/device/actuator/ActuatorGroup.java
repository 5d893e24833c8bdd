/*
 * Holds one actuator group parsed from a text row, plus the ActuatorRecords attached to it
 * afterwards. ActuatorRegistry stores these groups and searches them by group id or actuator id.
 */
package device.actuator;

import app.types.BikeRecord;

import D4.g_2;

import app.translation.TranslationManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActuatorGroup {
    private final int index;
    private final int id;
    private final ArrayList actuators;
    private final String[] parts;

    public ActuatorGroup(String str) {
        Intrinsics.checkNotNullParameter(str, "row");
        this.parts = (String[]) g_2.h0(str, new String[]{";"}, false, 0, 6, null).toArray(new String[0]);
        // Field 0 is the id and field 1 the index; a row with fewer than two fields, or a
        // non-numeric one, throws during construction.
        this.id = Integer.parseInt(this.parts[0]);
        this.index = Integer.parseInt(this.parts[1]);
        this.actuators = new ArrayList();
    }

    public final void addActuator(ActuatorRecord actuatorRecord) {
        Intrinsics.checkNotNullParameter(actuatorRecord, "actuator");
        this.actuators.add(actuatorRecord);
    }

    /**
     * Returns the live list, not a copy, so ActuatorRegistry.getActuatorsFor hands out the group's
     * own storage.
     */
    public final ArrayList getActuators() {
        return this.actuators;
    }

    public final int getId() {
        return this.id;
    }

    public final BikeRecord toPacket() {
        // Passes the index as BikeRecord's second argument, whereas ActuatorRecord.toPacket passes
        // its type there.
        return new BikeRecord(this.id, this.index, TranslationManager.TextGroup.LNG_ACTUATORS, 0, TranslationManager.TextGroup.LNG_NONE, 0);
    }
}
