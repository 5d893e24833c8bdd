/*
 * Lists the diagnostic communication protocols, from the generic on-board ones to maker-specific
 * motorcycle variants, each with a readable label.
 */
package app.model;

public enum Protocol {
    /**
     * Default protocol of a fresh EcuConnectionState.
     */
    UNKNOWN,
    AUTOMATIC,
    ISO,
    KWPS,
    KWPF,
    VPW,
    PWM,
    CAN11500,
    CAN11250,
    CAN29500,
    CAN29250,
    BMW_DCAN,
    BMW_FAST,
    BMW_BIKE_KWA,
    BMW_BIKE_KWA2,
    BMW_BIKE_FTE_INIT,
    BMW_BIKE_FTE_WORK,
    BMW_BIKE_KWP,
    BMW_BIKE_UDS,
    SUZUKI_BIKE_KWP,
    SUZUKI_BIKE_KWP_INIT;

    @Override
    public String toString() {
        // The label replaces the constant name in toString, so string concatenation and list views
        // show text such as "ISO 15765-4 CAN (11/500)". valueOf still expects the constant name,
        // not this label. UNKNOWN has no case of its own and reaches the default "unknown".
        switch (this) {
            case AUTOMATIC: return "Automatic";
            case PWM: return "SAE J1850 PWM";
            case VPW: return "SAE J1850 VPW";
            case ISO: return "ISO 9141-2 (5 baud init)";
            case KWPS: return "ISO 14230-4 KWP (5 baud init)";
            case KWPF: return "ISO 14230-4 KWP (fast init)";
            case CAN11500: return "ISO 15765-4 CAN (11/500)";
            case CAN29500: return "ISO 15765-4 CAN (29/500)";
            case CAN11250: return "ISO 15765-4 CAN (11/250)";
            case CAN29250: return "ISO 15765-4 CAN (29/250)";
            case BMW_DCAN: return "BMW D-CAN";
            case BMW_FAST: return "BMW KWP2000 FAST";
            case BMW_BIKE_KWA: return "BMW Motorcycle KWP2000 OLD MOT ECU";
            case BMW_BIKE_KWA2: return "BMW Motorcycle KWP2000 OLD ABS ECU";
            case BMW_BIKE_FTE_INIT: return "BMW Motorcycle KWP2000 FTE intialisation";
            case BMW_BIKE_FTE_WORK: return "BMW Motorcycle KWP2000 FTE work";
            case BMW_BIKE_KWP: return "BMW Motorcycle KWP2000";
            case BMW_BIKE_UDS: return "BMW Motorcycle UDS";
            case SUZUKI_BIKE_KWP: return "SUZUKI Motorcycle KWP";
            case SUZUKI_BIKE_KWP_INIT: return "SUZUKI Motorcycle KWP INIT";

            default: {
                return "unknown";
            }
        }
    }
}
