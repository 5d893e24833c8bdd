package app.elm327;

import kotlin.text.StringsKt;

import kotlin.collections.SetsKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Details about the connected adapter. Every string field starts empty rather than null.
 */
public final class AdapterInfo {
    private AdapterType type = AdapterType.UNKNOWN;
    private String warning = "";

    private String firmwareVersion = "";
    private String deviceName = "";
    private String serialNumber = "";
    private String protocolInfo = "";
    private String description = "";
    private final Set obdLinkTypes = SetsKt.setOf(new AdapterType[]{AdapterType.OBDLINK_LX, AdapterType.OBDLINK_MX, AdapterType.OBDLINK_MX_PLUS});

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final String getProtocolInfo() {
        return this.protocolInfo;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns whether the adapter type is usable and sets warning as a side effect. UCSI_2000 and
     * VIAKEN_STN1170 leave any earlier warning as it was.
     */
    public final boolean checkCompatibility() {
        boolean result;
        switch (type) {
            case UCSI_2000:
            case VIAKEN_STN1170:
                result = true;
                break;
            case OBDLINK_LX:
            case OBDLINK_MX:
            case OBDLINK_MX_PLUS:
                // the version number after 'v' must be at least 4.2
                if ( StringsKt.contains(this.deviceName,'v', false)) {
                    // The version comes from deviceName, not firmwareVersion. Text before the
                    // first 'v' is dropped, every 'v' is removed, and the rest is split on '.'.
                    List components = StringsKt.split(StringsKt.replace(StringsKt.replaceBefore(this.deviceName, 'v',"", this.deviceName),"v","", false), new char[]{'.'}, false, 0);
                    // Only three or more parts are checked: "v4.2.1" is, but "v4.2" falls through
                    // to the softer warning below and still returns true.
                    if (components.size() > 2) {
                        boolean compatible = true;
                        // 4.1.0 and 3.9.9 fail, while 4.2.0 and 5.0.1 pass. A non-numeric first or
                        // second part throws NumberFormatException.
                        if (Integer.parseInt((String)components.get(0)) <= 4 && (Integer.parseInt((String)components.get(0)) < 4 || Integer.parseInt((String)components.get(1)) < 2)) {
                            this.warning = "Your adapter is compatible, but the firmware should be updated. Use the OBDLink App to update the firmware of your OBDLink.";
                            compatible = false;
                        }

                        return compatible;
                    }
                }

                // Names with no 'v' or too few version parts are accepted with this warning.
                this.warning = "Your adapter can be compatible. Please check the firmware version.";
                return true;
            case ELM327_CLONE:
            case ELM327_ORIGINAL:
            case ELM327_UNKNOWN:
                this.warning = "Your adapter is not compatible or compatible, but with several restrictions.";
                result = false;
                break;
            case OBDLINK_MX_WIFI:
                this.warning = "Your adapter is not compatible with the current motorcycles with CAN bus.";
                result = false;
                break;
            case UNKNOWN:
            default:
                this.warning = "You uses a unknown adapter.";
                result = false;
        }

        return result;
    }

    /**
     * OBDLINK_MX_WIFI does not count as an OBDLink here.
     */
    public final boolean isObdLink() {
        return SetsKt.setOf(new AdapterType[]{AdapterType.OBDLINK_LX, AdapterType.OBDLINK_MX, AdapterType.OBDLINK_MX_PLUS}).contains(this.type);
    }

    public final void setType(AdapterType value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.type = value;
    }

    public final void setFirmwareVersion(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.firmwareVersion = value;
    }

    public final void setDeviceName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.deviceName = value;
    }

    public final void setSerialNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.serialNumber = value;
    }

    public final void setProtocolInfo(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.protocolInfo = value;
    }

    public final void setDescription(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.description = value;
    }
}
