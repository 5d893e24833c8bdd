/*
 * Parses one command row into an id, an index, a job kind, payload and mask bytes, and a delay.
 * ActuatorRecord.addCommand stores these, and findCommand looks them up by job kind.
 */
package device.actuator;

import D4.g_2;

import app.bits.ByteUtils;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class CommandRecord {
    private final int index;
    private final ActuatorJob type;
    private final int id;
    private final byte[] payload;
    private final byte[] mask;
    private final int delay;
    private final String[] parts;

    public CommandRecord(String str) {
        Intrinsics.checkNotNullParameter(str, "row");
        Collection collection = g_2.h0(str, new String[]{";"}, false, 0, 6, null);
        this.parts = (String[]) collection.toArray(new String[0]);
        // Needs at least six fields: 0 id, 1 index, 2 job text, 3 payload hex, 4 mask hex, 5
        // delay; fewer throws ArrayIndexOutOfBoundsException.
        this.id = Integer.parseInt(this.parts[0]);
        this.index = Integer.parseInt(this.parts[1]);
        this.type = parseType(this.parts[2]);
        // Empty hex fields become empty byte arrays.
        this.payload = this.parts[3].length() == 0 ? new byte[0] : ByteUtils.hexStringToByteArray(this.parts[3]);
        this.mask = this.parts[4].length() == 0 ? new byte[0] : ByteUtils.hexStringToByteArray(this.parts[4]);
        // An empty delay field means 0, while a non-empty non-numeric one throws
        // NumberFormatException.
        this.delay = this.parts[5].length() == 0 ? 0 : Integer.parseInt(this.parts[5]);
    }

    private final ActuatorJob parseType(String str) {
        // Matching is exact and case-sensitive: "Run" gives ACTUATOR_RUN, but "run" or any other
        // unlisted text gives ACTUATOR_NONE.
        switch (str) {
            case "Start":
                return ActuatorJob.ACTUATOR_START;
            case "Run":
                return ActuatorJob.ACTUATOR_RUN;
            case "On":
                return ActuatorJob.ACTUATOR_ON;
            case "Off":
                return ActuatorJob.ACTUATOR_OFF;
            case "End":
                return ActuatorJob.ACTUATOR_END;
            default:
                return ActuatorJob.ACTUATOR_NONE;
        }
    }

    public final int getDelay() {
        return this.delay;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Returns the stored array itself, so changes a caller makes are seen by every later caller.
     */
    public final byte[] getPayload() {
        return this.payload;
    }

    public final ActuatorJob getType() {
        return this.type;
    }
}
