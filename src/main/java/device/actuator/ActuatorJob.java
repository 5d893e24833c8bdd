package device.actuator;

import o4.EnumEntries;
import o4.EnumEntriesKt;

public enum ActuatorJob {
    /**
     * Also the result for any command text that parseType does not recognise.
     */
    ACTUATOR_NONE,
    ACTUATOR_START,
    ACTUATOR_RUN,
    ACTUATOR_ON,
    ACTUATOR_OFF,
    ACTUATOR_END;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
