/*
 * Parses one actuator definition row into seven integer settings and collects the CommandRecords
 * that belong to it. addCommand records which job kinds are present, findCommand looks a command
 * up, and toPacket turns the actuator into a BikeRecord. ActuatorGroup keeps lists of these
 * records, and ActuatorRegistry searches them by id.
 */
package device.actuator;

import app.types.BikeRecord;

import D4.g_2;

import app.translation.TranslationManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActuatorRecord {
    private final String[] parts;
    private final int index;
    private final int id;
    private final int type;
    private final int duration;
    private final int offset;
    private final int delay;
    private final int level;
    private final boolean initialized = true;
    private final ArrayList commands;
    private boolean hasOn;
    private boolean hasRun;
    private boolean hasStart;
    private boolean hasOff;
    private boolean hasEnd;

    // The row holds ';'-separated fields.
    public ActuatorRecord(String str) {
        Intrinsics.checkNotNullParameter(str, "row");
        this.parts = (String[]) g_2.h0(str, new String[]{";"}, false, 0, 6, null).toArray(new String[0]);
        // Fields 0 to 6 are id, index, type, duration, offset, delay and level; the row must give
        // at least seven numeric fields or construction throws. For example, the registry's
        // fallback row of seven zeros yields a record with every value 0.
        this.id = Integer.parseInt(this.parts[0]);
        this.index = Integer.parseInt(this.parts[1]);
        this.type = Integer.parseInt(this.parts[2]);
        this.duration = Integer.parseInt(this.parts[3]);
        this.offset = Integer.parseInt(this.parts[4]);
        this.delay = Integer.parseInt(this.parts[5]);
        this.level = Integer.parseInt(this.parts[6]);
        this.commands = new ArrayList();
    }

    public final void addCommand(CommandRecord commandRecord) {
        Intrinsics.checkNotNullParameter(commandRecord, "command");
        this.commands.add(commandRecord);
        // Every command is appended, duplicates included; the switch then only raises the flag for
        // its job. A flag once true stays true, and an ACTUATOR_NONE command is stored without
        // setting any flag.
        switch (commandRecord.getType()) {
            case ACTUATOR_NONE:
                return;
            case ACTUATOR_START:
                this.hasStart = true;
                return;
            case ACTUATOR_RUN:
                this.hasRun = true;
                return;
            case ACTUATOR_ON:
                this.hasOn = true;
                return;
            case ACTUATOR_OFF:
                this.hasOff = true;
                return;
            case ACTUATOR_END:
                this.hasEnd = true;
                return;
            default:
                return;
        }
    }

    /**
     * Scans in insertion order and returns the first command whose job matches, or null when none
     * does; with two On commands the earlier one wins.
     */
    public final CommandRecord findCommand(ActuatorJob actuatorJob) {
        Intrinsics.checkNotNullParameter(actuatorJob, "job");
        for (Object obj : this.commands) {
            CommandRecord commandRecord = (CommandRecord) obj;
            if (commandRecord.getType() == actuatorJob) {
                return commandRecord;
            }
        }
        return null;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final BikeRecord toPacket() {
        // Passes the type, not the index, as BikeRecord's second argument.
        return new BikeRecord(this.id, this.type, TranslationManager.TextGroup.LNG_ACTUATORS, 0, TranslationManager.TextGroup.LNG_NONE, 0);
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final boolean hasEnd() {
        return this.hasEnd;
    }

    public final boolean hasOff() {
        return this.hasOff;
    }

    public final boolean hasStart() {
        return this.hasStart;
    }
}
