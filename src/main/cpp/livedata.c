/*
 * The live values of the engine unit and the configuration values of the instrument cluster
 * (an editable row): their PARAMS rows (one UDS read by identifier each:
 * "id;request;key;data offset;frame type;divisor;editable;hidden") and the cells of each row in
 * PARAMS_RES ("address;row id;name;data type;unit id;extra;unit;size;offset;max;precision;gain;
 * bias;base;text id;selectable;enabled"), the units of measure and the values' texts; and the
 * names of the K-line units' live values by their mnemonics.
 */
#include <stddef.h>
#include "helper.h"

static const char *const PARAMS_CUX_BMSX[] = {
    "1;22400A;ENGINE;3;0;1;0;0",
    NULL
};
static const char *const PARAMS_RES_CUX_BMSX[] = {
    "1;1;NMOT;0;1;;;2;0;;0;1;1;0;3001;1;1",
    "2;1;TMOT;0;2;;;1;2;;0;1;1;-40;3002;1;1",
    "3;1;UBATT;0;3;;;1;3;;1;1;10;0;3003;1;1",
    "4;1;DKW;0;4;;;1;4;;1;1;2;0;3004;1;1",
    "5;1;TANS;0;2;;;1;5;;0;1;1;-40;3005;1;1",
    NULL
};
static const char *const PARAMS_CUX_KOMBI[] = {
    "1;22D100;CONFIG;3;0;1;1;0",
    NULL
};
static const char *const PARAMS_RES_CUX_KOMBI[] = {
    "1;1;SI_DIST;0;6;;;2;0;;0;1;1;0;3101;1;1",
    "2;1;SI_TIME;0;7;;;1;2;;0;1;1;0;3102;1;1",
    "3;1;FUEL_RES;0;8;;;1;3;;1;1;10;0;3103;1;1",
    NULL
};
static const char *const GENERAL_VALUES_UNITS[] = {
    "1;1/min",
    "2;\xC2\xB0" "C",
    "3;V",
    "4;%",
    "5;km/h",
    "6;km",
    "7;months",
    "8;l",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "PARAMS", PARAMS_CUX_BMSX },
    { "cuX_BMSX", "PARAMS_RES", PARAMS_RES_CUX_BMSX },
    { "cuX_KOMBI", "PARAMS", PARAMS_CUX_KOMBI },
    { "cuX_KOMBI", "PARAMS_RES", PARAMS_RES_CUX_KOMBI },
    { "", "GENERAL_VALUES_UNITS", GENERAL_VALUES_UNITS },
    { NULL, NULL, NULL }
};

static const text_entry LIVE_DATA[] = {
    { 3001, "Engine speed" },
    { 3002, "Coolant temperature" },
    { 3003, "Battery voltage" },
    { 3004, "Throttle valve angle" },
    { 3005, "Intake air temperature" },
    { 3101, "Service interval distance" },
    { 3102, "Service interval time" },
    { 3103, "Fuel reserve warning" },
    { 0, NULL }
};

static const keyed_text MNEMONICS[] = {
    { "NMOT", "Engine speed" },
    { "NSOL", "Idle speed setpoint" },
    { "TMOT", "Coolant temperature" },
    { "TANS", "Intake air temperature" },
    { "PUMG", "Ambient pressure" },
    { "SPEED", "Road speed" },
    { "POS", "Gear position" },
    { "ZWOUT", "Ignition angle" },
    { "WGS_EINSPRITZZEIT", "Injection time" },
    { "WGS_SCHLIESSZEIT", "Dwell time" },
    { "WGS_SCHLIESSWINKEL", "Dwell angle" },
    { "UB", "Battery voltage" },
    { "STAT_FRONT_WHEEL_SPEED", "Front wheel speed" },
    { "STAT_REAR_WHEEL_SPEED", "Rear wheel speed" },
    { "STAT_VALVE_RELAY", "Valve relay" },
    { "STAT_RETURN_PUMP", "Return pump" },
    { "STAT_ABS_OFF_SWITCH", "ABS off switch" },
    { "STAT_EV", "Front inlet valve" },
    { "STAT_AV", "Front outlet valve" },
    { "STAT_EH", "Rear inlet valve" },
    { "STAT_AH", "Rear outlet valve" },
    { "STAT_ABS_SAFETY_LAMP_TEXT", "ABS warning lamp" },
    { "STAT_FRONT_BLS", "Front brake light switch" },
    { "STAT_MOTOR_RELAIS", "Pump motor relay" },
    { "STAT_VENTIL_RELAIS", "Valve relay" },
    { "STEUERSIGNAL_MOTOR_RELAIS", "Pump motor relay, control signal" },
    { "STEUERSIGNAL_VENTIL_RELAIS", "Valve relay, control signal" },
    { "STAT_BREMSLICHTSCHALTER_VORN", "Front brake light switch" },
    { "STAT_BREMSLICHTSCHALTER_HINTEN", "Rear brake light switch" },
    { "STAT_ABS_TASTER", "ABS button" },
    { "STAT_EINLASSVENTIL_VORN", "Front inlet valve" },
    { "STAT_AUSLASSVENTIL_VORN", "Front outlet valve" },
    { "STAT_EINLASSVENTIL_HINTEN", "Rear inlet valve" },
    { "STAT_AUSLASSVENTIL_HINTEN", "Rear outlet valve" },
    { "STEUERSIGNAL_EINLASSVENTIL_VORN", "Front inlet valve, control signal" },
    { "STEUERSIGNAL_AUSLASSVENTIL_VORN", "Front outlet valve, control signal" },
    { "STEUERSIGNAL_EINLASSVENTIL_HINTEN", "Rear inlet valve, control signal" },
    { "STEUERSIGNAL_AUSLASSVENTIL_HINTEN", "Rear outlet valve, control signal" },
    { "STAT_I_HAND_HEAT_STEP1", "Heated grips switch, step 1" },
    { "STAT_I_HAND_HEAT_STEP2", "Heated grips switch, step 2" },
    { "STAT_I_HORN", "Horn button" },
    { "STAT_I_KLB_OFF", "Lights off button" },
    { "STAT_I_WARNING", "Hazard warning button" },
    { "STAT_I_BC", "On-board computer button" },
    { "STAT_I_WIND_SCREEN_SENSOR", "Windscreen position sensor" },
    { "STAT_I_WIND_SCREEN_UP", "Windscreen up button" },
    { "STAT_I_WIND_SCREEN_DOWN", "Windscreen down button" },
    { "STAT_I_CRUISE_CONTROL", "Cruise control button" },
    { "STAT_I_SEAT_HT_DRV_STEP1", "Rider seat heating switch, step 1" },
    { "STAT_I_SEAT_HT_DRV_STEP2", "Rider seat heating switch, step 2" },
    { "STAT_I_SEAT_HT_PAS_STEP1", "Passenger seat heating switch, step 1" },
    { "STAT_I_SEAT_HT_PAS_STEP2", "Passenger seat heating switch, step 2" },
    { "STAT_I_BRAKE_PAD_FRONT", "Front brake pad wear sensor" },
    { "STAT_I_BRAKE_PAD_REAR", "Rear brake pad wear sensor" },
    { "STAT_I_AUTHORITY_FOG_LAMP", "Fog lamps enabled" },
    { "STAT_I_AUTHORITY_LIGHTS", "Auxiliary lights enabled" },
    { "STAT_C_KL56B1_SOFT", "Low beam, output 1" },
    { "STAT_C_KL56B2_SOFT", "Low beam, output 2" },
    { "STAT_C_KL58_FRONT_SOFT", "Front parking light" },
    { "STAT_C_LICENCE_PLATE", "Licence plate light" },
    { "STAT_C_HORN", "Horn" },
    { "STAT_C_HANDLERHEAT", "Heated grips" },
    { "STAT_SEAT_HEATING_DRV", "Rider seat heating" },
    { "STAT_SEAT_HEATING_PAS", "Passenger seat heating" },
    { "STAT_C_ESA_DCMOTOR_OUT1", "ESA motor, output 1" },
    { "STAT_C_ESA_DCMOTOR_OUT2", "ESA motor, output 2" },
    { "STAT_C_WIND_SCREEN_OUT1", "Windscreen motor, output 1" },
    { "STAT_C_WIND_SCREEN_OUT2", "Windscreen motor, output 2" },
    { "STAT_WAKE_UP_LINE", "Wake-up line" },
    { "STAT_CRUISE_CONTROL", "Cruise control" },
    { "STAT_LOW_SIDE_CRUISE_CONTROL", "Cruise control, low side" },
    { NULL, NULL }
};

ON_LOAD(register_livedata) {
    register_tables(TABLES);
    register_texts(GROUP_LIVE_DATA, LIVE_DATA);
    register_keyed(KEYED_MNEMONICS, MNEMONICS);
}
