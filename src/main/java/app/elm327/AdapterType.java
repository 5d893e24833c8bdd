/*
 * Lists the adapter families that AdapterInfo.checkCompatibility and isObdLink branch on;
 * AdapterInfo starts at UNKNOWN.
 */
package app.elm327;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdapterType {
    UNKNOWN,
    ELM327_ORIGINAL,
    ELM327_CLONE,
    ELM327_UNKNOWN,
    OBDLINK_LX,
    OBDLINK_MX,
    OBDLINK_MX_PLUS,
    OBDLINK_MX_WIFI,
    UCSI_2000,
    VIAKEN_STN1170;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
