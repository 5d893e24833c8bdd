/*
 * Job kinds for actuator commands; CommandRecord maps row text to them and ActuatorRecord sets a
 * flag for each kind.
 */
package device.actuator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActuatorJob {
    ACTUATOR_NONE,
    ACTUATOR_START,
    ACTUATOR_RUN,
    ACTUATOR_ON,
    ACTUATOR_OFF,
    ACTUATOR_END;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
