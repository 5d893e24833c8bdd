package app.coding;

import static app.bits.Bytes.of;

/**
 * The request bytes of the diagnostic jobs, for KWP2000 (K-line) and UDS units. Each getter hands
 * out its one shared array; callers patch bytes of it in place (a group or fault code, a date, a
 * session) before sending, so a getter always gives back the array as last patched.
 */
public final class Commands {

    private Commands() {
    }

    // UDS

    private static final byte[] READ_DATA_BY_IDENTIFIER = of(0x22, 0xF1, 0x50);

    /** UDS read of F150; the 6-byte answer carries the unit's 3-byte code at 3 to 5. */
    public static byte[] readDataByIdentifier() {
        return READ_DATA_BY_IDENTIFIER;
    }

    private static final byte[] GET_CONNECT_COMMAND = of(0x22, 0xF1, 0x50);

    /** UDS read of F150; a readable unit answers 62 F1 50. */
    public static byte[] getConnectCommand() {
        return GET_CONNECT_COMMAND;
    }

    private static final byte[] GET_ALL_ITEMS_COMMAND = of(0x19, 0x02, 0x0C);

    /** UDS fault memory: 59 02 mask, then 3 code bytes and a status byte per fault. */
    public static byte[] getAllItemsCommand() {
        return GET_ALL_ITEMS_COMMAND;
    }

    private static final byte[] GET_VALUE_LIST_COMMAND = of(0x22, 0x20, 0x00);

    /** UDS info memory: 62 20 00, then 3 code bytes and a status byte per entry. */
    public static byte[] getValueListCommand() {
        return GET_VALUE_LIST_COMMAND;
    }

    private static final byte[] GET_FAULT_CODES_COMMAND = of(0x19, 0x04, 0x00, 0x00, 0x00, 0xFF);

    /** UDS details of one fault, code in bytes 2 to 4; status byte at 5 of the answer. */
    public static byte[] getFaultCodesCommand() {
        return GET_FAULT_CODES_COMMAND;
    }

    private static final byte[] GET_ERROR_FREQUENCY_COMMAND = of(0x19, 0x06, 0x00, 0x00, 0x00, 0xFF);

    /** UDS extended data of one fault, code in bytes 2 to 4; the count is byte 9 of the answer. */
    public static byte[] getErrorFrequencyCommand() {
        return GET_ERROR_FREQUENCY_COMMAND;
    }

    private static final byte[] GET_CLEAR_FAULTS_COMMAND = of(0x14, 0xFF, 0xFF, 0xFF);

    /** UDS clear of the whole fault memory. */
    public static byte[] getClearFaultsCommand() {
        return GET_CLEAR_FAULTS_COMMAND;
    }

    private static final byte[] GET_ADAPTION_LEAD_IN_COMMAND = of(0x31, 0x01, 0xAD, 0x01);

    /** UDS routine: adaption lead-in. */
    public static byte[] getAdaptionLeadInCommand() {
        return GET_ADAPTION_LEAD_IN_COMMAND;
    }

    private static final byte[] GET_ADAPTION_STEP_COMMAND = of(0x31, 0x01, 0xAD, 0x02);

    /** UDS routine: adaption step. */
    public static byte[] getAdaptionStepCommand() {
        return GET_ADAPTION_STEP_COMMAND;
    }

    private static final byte[] GET_ADAPTION_PREPARE_COMMAND = of(0x31, 0x01, 0xAD, 0x03);

    /** UDS routine: prepare the adaption reset. */
    public static byte[] getAdaptionPrepareCommand() {
        return GET_ADAPTION_PREPARE_COMMAND;
    }

    private static final byte[] GET_ADAPTION_RESET_COMMAND = of(0x31, 0x01, 0xAD, 0x04);

    /** UDS routine: adaption reset. */
    public static byte[] getAdaptionResetCommand() {
        return GET_ADAPTION_RESET_COMMAND;
    }

    private static final byte[] GET_COMPLETE_ADAPTION_COMMAND = of(0x31, 0x01, 0xAD, 0x05);

    /** UDS routine: complete the adaption. */
    public static byte[] getCompleteAdaptionCommand() {
        return GET_COMPLETE_ADAPTION_COMMAND;
    }

    private static final byte[] GET_STATUS_REQUEST_COMMAND = of(0x31, 0x03, 0xAD, 0x05);

    /** UDS routine result: 71 03 AD 05 and the status byte. */
    public static byte[] getStatusRequestCommand() {
        return GET_STATUS_REQUEST_COMMAND;
    }

    private static final byte[] GET_SHORT_IDENTIFIER_COMMAND = of(0x27, 0x01);

    /** UDS security access seed: 67 01 and the 8-byte seed. */
    public static byte[] getShortIdentifierCommand() {
        return GET_SHORT_IDENTIFIER_COMMAND;
    }

    private static final byte[] GET_PREFIX_COMMAND = of(0x27, 0x02);

    /** UDS security access key, followed by the key bytes: 67 02. */
    public static byte[] getPrefixCommand() {
        return GET_PREFIX_COMMAND;
    }

    private static final byte[] GET_SECURITY_CHECK_COMMAND = of(0x14, 0xFF, 0xFF, 0xFF);

    /** UDS clear of the fault memory (all groups); a positive answer means it was cleared. */
    public static byte[] getSecurityCheckCommand() {
        return GET_SECURITY_CHECK_COMMAND;
    }

    private static final byte[] GET_INIT_CHECK_COMMAND = of(0x31, 0x01, 0x0F, 0x06);

    /** UDS routine 0F06, clear of the info memory; a positive answer means it was cleared. */
    public static byte[] getInitCheckCommand() {
        return GET_INIT_CHECK_COMMAND;
    }

    private static final byte[] GET_SVK_COMMAND = of(0x22, 0xF1, 0x01);

    /** UDS read of the SVK; byte 2 selects it (1 current, 2 supplier, 3 plant). */
    public static byte[] getSvkCommand() {
        return GET_SVK_COMMAND;
    }

    private static final byte[] GET_SESSION_SWITCH_COMMAND = of(0x10, 0x01);

    /** UDS session control; byte 1 is the session. */
    public static byte[] getSessionSwitchCommand() {
        return GET_SESSION_SWITCH_COMMAND;
    }

    private static final byte[] GET_CPS_COMMAND = of(0x22, 0x37, 0xFE);

    /** UDS read of the coding check stamp: 62 37 FE and 7 stamp bytes. */
    public static byte[] getCpsCommand() {
        return GET_CPS_COMMAND;
    }

    private static final byte[] GET_CPS_WRITE_COMMAND = of(0x2E, 0x37, 0xFE);

    /** UDS write of the coding check stamp, followed by the 7 stamp bytes. */
    public static byte[] getCpsWriteCommand() {
        return GET_CPS_WRITE_COMMAND;
    }

    private static final byte[] GET_NCD_COMMAND = of(0x22, 0x37, 0xFF);

    /** UDS read of the coding status: 62 37 FF and five 3-byte entries. */
    public static byte[] getNcdCommand() {
        return GET_NCD_COMMAND;
    }

    private static final byte[] GET_CODING_READ_COMMAND = of(0x22, 0x00, 0x00);

    /** UDS read of a coding group; bytes 1 and 2 are the group code. */
    public static byte[] getCodingReadCommand() {
        return GET_CODING_READ_COMMAND;
    }

    private static final byte[] GET_CODING_WRITE_COMMAND = of(0x2E);

    /** UDS write by identifier, followed by the group code and its data. */
    public static byte[] getCodingWriteCommand() {
        return GET_CODING_WRITE_COMMAND;
    }

    private static final byte[] GET_ROUTINE_STATUS_COMMAND = of(0x11, 0x01);

    /** UDS hard reset after coding: 51 01. */
    public static byte[] getRoutineStatusCommand() {
        return GET_ROUTINE_STATUS_COMMAND;
    }

    private static final byte[] GET_CURRENT_SESSION_COMMAND = of(0x22, 0xF1, 0x86);

    /** UDS read of the active session F186; the session is byte 3. */
    public static byte[] getCurrentSessionCommand() {
        return GET_CURRENT_SESSION_COMMAND;
    }

    private static final byte[] GET_IDENT_STRING_COMMAND = of(0x22, 0xF1, 0x90);

    /** UDS read of the vehicle identification number: 62 F1 90 and 17 characters. */
    public static byte[] getIdentStringCommand() {
        return GET_IDENT_STRING_COMMAND;
    }

    private static final byte[] GET_MODEL_CODE_COMMAND = of(0x22, 0x3F, 0x1F);

    /** Read of the vehicle order: 62 3F 1F, marker 3, five 3-byte codes, then the option codes. The MR ABS reads its variant at byte 3 of the same read. */
    public static byte[] getModelCodeCommand() {
        return GET_MODEL_CODE_COMMAND;
    }

    private static final byte[] GET_VEHICLE_INFO_COMMAND = of(0x22, 0xF1, 0x5B);

    /** UDS read of the versions: 62 F1 5B and three 8-byte version records. */
    public static byte[] getVehicleInfoCommand() {
        return GET_VEHICLE_INFO_COMMAND;
    }

    private static final byte[] ROUTINE_COMMAND = of(0x19, 0x06, 0x00, 0x00, 0x00, 0xFF);

    /** UDS extended data of one fault of the suspension, code in bytes 2 to 4; status byte at 5. */
    public static byte[] routineCommand() {
        return ROUTINE_COMMAND;
    }

    // KWP2000 base units

    private static final byte[] READ_ECU_IDENTIFICATION = of(0x1A, 0x80);

    /** KWP identification: 5A 80 ..., the unit's code at bytes 10 and 11. */
    public static byte[] readEcuIdentification() {
        return READ_ECU_IDENTIFICATION;
    }

    private static final byte[] IDENTIFICATION_REQUEST = of(0x1A, 0x80);

    /** KWP identification: 5A 80, part number at 4 to 7, versions from 19. */
    public static byte[] identificationRequest() {
        return IDENTIFICATION_REQUEST;
    }

    private static final byte[] IDENT_REQUEST = of(0x1A, 0x90);

    /** KWP read of the identification string: 5A 90 and the text. */
    public static byte[] identRequest() {
        return IDENT_REQUEST;
    }

    private static final byte[] STATUS_REQUEST = of(0x22, 0x10, 0x00);

    /** KWP read of the unit status: 62 10 00 and the status byte. */
    public static byte[] statusRequest() {
        return STATUS_REQUEST;
    }

    private static final byte[] VARIANT_REQUEST = of(0x1A, 0x91);

    /** KWP identification of the unit's variant: 5A 91 and the variant byte. */
    public static byte[] variantRequest() {
        return VARIANT_REQUEST;
    }

    private static final byte[] TIMING_REQUEST = of(0x22, 0x10, 0x01);

    /** KWP read of the coding timings: 62 10 01 and 3 or 4 bytes. */
    public static byte[] timingRequest() {
        return TIMING_REQUEST;
    }

    private static final byte[] READ_BLOCK_REQUEST = of(0x22, 0x10, 0x0C);

    /** KWP read of the flag block; byte 2 (10, 11 or 12) selects it by variant. */
    public static byte[] readBlockRequest() {
        return READ_BLOCK_REQUEST;
    }

    private static final byte[] CODING_BLOCK_REQUEST = of(0x22, 0x00, 0x00);

    /** KWP read of a coding block; bytes 1 and 2 are the block identifier. */
    public static byte[] codingBlockRequest() {
        return CODING_BLOCK_REQUEST;
    }

    private static final byte[] DATE_CODES_REQUEST = of(0x22, 0x10, 0x02);

    /** KWP read of the three date codes: 62 10 02 and one byte each. */
    public static byte[] dateCodesRequest() {
        return DATE_CODES_REQUEST;
    }

    private static final byte[] ACCESS_STATUS_REQUEST = of(0x22, 0x10, 0x03);

    /** KWP read of the access status: 62 10 03 ..., the lock word at bytes 10 and 11. */
    public static byte[] accessStatusRequest() {
        return ACCESS_STATUS_REQUEST;
    }

    private static final byte[] VALUES_REQUEST = of(0x17, 0x00, 0x00);

    /** KWP status of one fault, code in bytes 1 and 2: 57, count, code, status. */
    public static byte[] valuesRequest() {
        return VALUES_REQUEST;
    }

    private static final byte[] FAULT_CODES_REQUEST = of(0x18, 0x02, 0xFF, 0x00);

    /** KWP fault memory: 58, count, then 2 code bytes and a status byte per fault. */
    public static byte[] faultCodesRequest() {
        return FAULT_CODES_REQUEST;
    }

    private static final byte[] SERVICE_DATA_REQUEST = of(0x18, 0x00, 0xFF, 0x00);

    /** KWP info memory, read like the fault memory. */
    public static byte[] serviceDataRequest() {
        return SERVICE_DATA_REQUEST;
    }

    private static final byte[] VEHICLE_CODES_REQUEST = of(0x22, 0x3F, 0x00);

    /** KWP read of the vehicle order in 16-byte blocks; byte 2 is the block number. */
    public static byte[] vehicleCodesRequest() {
        return VEHICLE_CODES_REQUEST;
    }

    private static final byte[] SECURITY_REQUEST = of(0x14, 0xFF, 0x00);

    /** KWP clear of the fault memory (all groups); a positive answer means it was cleared. */
    public static byte[] securityRequest() {
        return SECURITY_REQUEST;
    }

    private static final byte[] ERROR_INFO_REQUEST = of(0x31, 0x0A, 0x01);

    /** KWP routine: 71 0A and the routine status at byte 3. */
    public static byte[] errorInfoRequest() {
        return ERROR_INFO_REQUEST;
    }

    private static final byte[] PROGRAMMING_STATE_REQUEST = of(0x31, 0x0B, 0x01);

    /** KWP routine: 71 0B and the programming status at byte 3. */
    public static byte[] programmingStateRequest() {
        return PROGRAMMING_STATE_REQUEST;
    }

    private static final byte[] RESET_REQUEST = of(0x11, 0x01);

    /** KWP reset after coding: 51. */
    public static byte[] resetRequest() {
        return RESET_REQUEST;
    }

    private static final byte[] DIAGNOSE_MODE_REQUEST = of(0x10, 0x81);

    /** KWP diagnostic mode; byte 1 is the mode. */
    public static byte[] diagnoseModeRequest() {
        return DIAGNOSE_MODE_REQUEST;
    }

    private static final byte[] GET_CHECK_COMMAND = of(0x1A, 0x80);

    /** KWP identification after a refused start: 5A. */
    public static byte[] getCheckCommand() {
        return GET_CHECK_COMMAND;
    }

    private static final byte[] GET_SECURITY_COMMAND = of(0x14, 0xFF, 0x00);

    /** KWP clear of the fault memory (all groups); a positive answer means it was cleared. */
    public static byte[] getSecurityCommand() {
        return GET_SECURITY_COMMAND;
    }

    private static final byte[] GET_GROUP_COMMAND = of(0x17, 0x00, 0x00);

    /** KWP status of one fault, code in bytes 1 and 2; status byte at 4. */
    public static byte[] getGroupCommand() {
        return GET_GROUP_COMMAND;
    }

    private static final byte[] GET_FAULT_COMMAND = of(0x18, 0x02, 0xFF, 0x00);

    /** KWP fault memory: 58, count, then 2 code bytes and a status byte per fault. */
    public static byte[] getFaultCommand() {
        return GET_FAULT_COMMAND;
    }

    // ABS units

    private static final byte[] SAFETY_LAMP_REQUEST = of(0x21, 0x01);

    /** KWP ABS flags and safety lamp: 61 01 ... */
    public static byte[] safetyLampRequest() {
        return SAFETY_LAMP_REQUEST;
    }

    private static final byte[] BRAKE_LIGHT_REQUEST = of(0x21, 0x02);

    /** KWP ABS brake light switches: 61 02 ... */
    public static byte[] brakeLightRequest() {
        return BRAKE_LIGHT_REQUEST;
    }

    private static final byte[] VALVE_REQUEST = of(0x21, 0x03);

    /** KWP ABS supply, valve relay and pump values: 61 03 ... */
    public static byte[] valveRequest() {
        return VALVE_REQUEST;
    }

    private static final byte[] WHEEL_SPEED_REQUEST = of(0x21, 0x04);

    /** KWP ABS wheel speeds: 61 04, front and rear 16 bits each. */
    public static byte[] wheelSpeedRequest() {
        return WHEEL_SPEED_REQUEST;
    }

    private static final byte[] ANALOG_VALUES_REQUEST = of(0x21, 0x05);

    /** KWP ABS analog values: 61 05 ... */
    public static byte[] analogValuesRequest() {
        return ANALOG_VALUES_REQUEST;
    }

    private static final byte[] STATISTICS_REQUEST = of(0x21, 0x06);

    /** KWP ABS statistics: 61 06 ... */
    public static byte[] statisticsRequest() {
        return STATISTICS_REQUEST;
    }

    private static final byte[] VALVE_STATUS_REQUEST = of(0x21, 0x07);

    /** KWP ABS valve status: 61 07 ... */
    public static byte[] valveStatusRequest() {
        return VALVE_STATUS_REQUEST;
    }

    private static final byte[] IO_CONTROL_REQUEST = of(0x30, 0x01, 0x07, 0x00, 0x00, 0x00, 0x00, 0x00);

    /** KWP ABS actuator control: bytes 4 to 7 give value and actuator; 70 when accepted. */
    public static byte[] ioControlRequest() {
        return IO_CONTROL_REQUEST;
    }

    private static final byte[] ACTUATOR_COMMAND = of(0x30, 0x01, 0x07, 0x00, 0x00, 0x00, 0x00, 0x00);

    /** KWP ABS actuator control: bytes 4 to 7 give value and actuator; 70 when accepted. */
    public static byte[] actuatorCommand() {
        return ACTUATOR_COMMAND;
    }

    private static final byte[] GET_ACTUATOR_COMMAND = of(0x30, 0x01, 0x07, 0x00, 0x00, 0x00, 0x00, 0x00);

    /** KWP ABS actuator control: bytes 4 to 7 give value and actuator; 70 when accepted. */
    public static byte[] getActuatorCommand() {
        return GET_ACTUATOR_COMMAND;
    }

    private static final byte[] GET_WHEEL_SPEED_COMMAND = of(0x21, 0x04);

    /** KWP ABS wheel speeds: 61 04 ... */
    public static byte[] getWheelSpeedCommand() {
        return GET_WHEEL_SPEED_COMMAND;
    }

    private static final byte[] GET_STATISTICS_COMMAND = of(0x21, 0x06);

    /** KWP ABS statistics: 61 06 ... */
    public static byte[] getStatisticsCommand() {
        return GET_STATISTICS_COMMAND;
    }

    private static final byte[] GET_VALVE_STATUS_COMMAND = of(0x21, 0x07);

    /** KWP ABS valve status: 61 07 ... */
    public static byte[] getValveStatusCommand() {
        return GET_VALVE_STATUS_COMMAND;
    }

    private static final byte[] GET_RELAY_STATUS_COMMAND = of(0x21, 0x08);

    /** KWP ABS relay status: 61 08 ... */
    public static byte[] getRelayStatusCommand() {
        return GET_RELAY_STATUS_COMMAND;
    }

    private static final byte[] GET_LIVE_DATA_REQUEST = of(0x21, 0x01);

    /** KWP ABS-N live data: 61 01 and 13 bytes. */
    public static byte[] getLiveDataRequest() {
        return GET_LIVE_DATA_REQUEST;
    }

    private static final byte[] GET_PRIMARY_RECORD_COMMAND = of(0x21, 0x02);

    /** KWP ABS-N first session record. */
    public static byte[] getPrimaryRecordCommand() {
        return GET_PRIMARY_RECORD_COMMAND;
    }

    private static final byte[] GET_SECONDARY_RECORD_COMMAND = of(0x21, 0x03);

    /** KWP ABS-N second session record. */
    public static byte[] getSecondaryRecordCommand() {
        return GET_SECONDARY_RECORD_COMMAND;
    }

    private static final byte[] GET_READ_VALUES_COMMAND = of(0x1A, 0x80);

    /** KWP ABS-N identification: 5A 80 ... */
    public static byte[] getReadValuesCommand() {
        return GET_READ_VALUES_COMMAND;
    }

    private static final byte[] GET_IDENTITY_COMMAND = of(0x18, 0x02, 0xFF, 0x00);

    /** KWP ABS-N fault memory: 58, count, then 3 bytes per fault. */
    public static byte[] getIdentityCommand() {
        return GET_IDENTITY_COMMAND;
    }

    private static final byte[] GET_BLEED_COMMAND = of(0x31, 0x01);

    /** KWP ABS-N routine: bleeding. */
    public static byte[] getBleedCommand() {
        return GET_BLEED_COMMAND;
    }

    private static final byte[] GET_BASE_FRAME = of(0x30, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);

    /** KWP ABS-N actuator control; bytes 2 to 11 give two actuators with their values. */
    public static byte[] getBaseFrame() {
        return GET_BASE_FRAME;
    }

    private static final byte[] FAULT_COMMAND = of(0x18, 0x02, 0xFF, 0x00);

    /** FTE fault memory: 58, count, then 3 bytes per fault. */
    public static byte[] faultCommand() {
        return FAULT_COMMAND;
    }

    private static final byte[] ECU_INFO_COMMAND = of(0x1A, 0x80);

    /** FTE identification: 5A 80 ... */
    public static byte[] ecuInfoCommand() {
        return ECU_INFO_COMMAND;
    }

    private static final byte[] SECURE_COMMAND = of(0x10, 0x89);

    /** FTE diagnostic session: 50. */
    public static byte[] secureCommand() {
        return SECURE_COMMAND;
    }

    private static final byte[] CLEAR_COMMAND = of(0x20);

    /** FTE end of the diagnostic session. */
    public static byte[] clearCommand() {
        return CLEAR_COMMAND;
    }

    private static final byte[] CLEAR_ACK_COMMAND = of(0x82);

    /** FTE end of communication. */
    public static byte[] clearAckCommand() {
        return CLEAR_ACK_COMMAND;
    }

    private static final byte[] SERIAL_COMMAND = of(0x1A, 0x8A);

    /** FTE serial number: 5A 8A and 7 characters. */
    public static byte[] serialCommand() {
        return SERIAL_COMMAND;
    }

    private static final byte[] PROBE_COMMAND = of(0x27, 0x01);

    /** FTE security access seed: 67 01 and a 4-byte seed. */
    public static byte[] probeCommand() {
        return PROBE_COMMAND;
    }

    private static final byte[] VARIANT_COMMAND = of(0x27, 0x02, 0x00, 0x00, 0x00, 0x00);

    /** FTE security access key in bytes 2 to 5: 67 02 34 when accepted. */
    public static byte[] variantCommand() {
        return VARIANT_COMMAND;
    }

    private static final byte[] SECURITY_COMMAND = of(0x14, 0xFF, 0x00);

    /** KWP clear of the fault memory (all groups); a positive answer means it was cleared. */
    public static byte[] securityCommand() {
        return SECURITY_COMMAND;
    }

    // Engine and chassis units

    private static final byte[] BUSY_QUERY = of(0x10, 0x89);

    /** KWP diagnostic session: 50. */
    public static byte[] busyQuery() {
        return BUSY_QUERY;
    }

    private static final byte[] FAULT_SUPPORT_QUERY = of(0x20);

    /** KWP end of the diagnostic session: 60. */
    public static byte[] faultSupportQuery() {
        return FAULT_SUPPORT_QUERY;
    }

    private static final byte[] IDENT_QUERY = of(0x1A, 0x90);

    /** KWP read of the identification string: 5A 90 and the text. */
    public static byte[] identQuery() {
        return IDENT_QUERY;
    }

    private static final byte[] STATUS_QUERY = of(0x22, 0x10, 0x04);

    /** KWP read of the adaption status: 62 10 04, zero at bytes 3 and 4 when done. */
    public static byte[] statusQuery() {
        return STATUS_QUERY;
    }

    private static final byte[] CONNECTED_COMMAND = of(0x10, 0x81);

    /** KWP default session: 50. */
    public static byte[] connectedCommand() {
        return CONNECTED_COMMAND;
    }

    private static final byte[] BUSY_COMMAND = of(0x10, 0x89);

    /** KWP diagnostic session: 50. */
    public static byte[] busyCommand() {
        return BUSY_COMMAND;
    }

    private static final byte[] WRITABLE_COMMAND = of(0x20);

    /** KWP end of the diagnostic session: 60. */
    public static byte[] writableCommand() {
        return WRITABLE_COMMAND;
    }

    private static final byte[] LIST_CODES_COMMAND = of(0x18, 0x02, 0xFF, 0x00);

    /** KWP fault memory: 58, count, then 3 bytes per fault. */
    public static byte[] listCodesCommand() {
        return LIST_CODES_COMMAND;
    }

    private static final byte[] IDENT_COMMAND = of(0x1A, 0x91);

    /** KWP read of the unit's own identification: 5A 91 and its data. */
    public static byte[] identCommand() {
        return IDENT_COMMAND;
    }

    private static final byte[] SENSOR_DATA_COMMAND = of(0x21, 0x01);

    /** KWP engine live data: 61 01 and 42 bytes. */
    public static byte[] sensorDataCommand() {
        return SENSOR_DATA_COMMAND;
    }

    private static final byte[] CONNECT_REQUEST = of(0x10, 0x81);

    /** KWP default session: 50. */
    public static byte[] connectRequest() {
        return CONNECT_REQUEST;
    }

    private static final byte[] BUSY_REQUEST = of(0x10, 0x89);

    /** KWP diagnostic session: 50. */
    public static byte[] busyRequest() {
        return BUSY_REQUEST;
    }

    private static final byte[] ACCESS_REQUEST = of(0x20);

    /** KWP end of the diagnostic session: 60. */
    public static byte[] accessRequest() {
        return ACCESS_REQUEST;
    }

    private static final byte[] ITEMS_REQUEST = of(0x18, 0x02, 0xFF, 0x00);

    /** KWP fault memory: 58, count, then 3 bytes per fault. */
    public static byte[] itemsRequest() {
        return ITEMS_REQUEST;
    }

    private static final byte[] LIVE_DATA_REQUEST = of(0x21, 0x01);

    /** KWP engine live data: 61 01 and the values. */
    public static byte[] liveDataRequest() {
        return LIVE_DATA_REQUEST;
    }

    private static final byte[] CONNECTION_TEST = of(0x3E);

    /** KWP tester present. */
    public static byte[] connectionTest() {
        return CONNECTION_TEST;
    }

    private static final byte[] WRITE_TEST = of(0x3E, 0x01);

    /** KWP tester present with answer. */
    public static byte[] writeTest() {
        return WRITE_TEST;
    }

    private static final byte[] CONFIGURATION_REQUEST = of(0x21, 0x0A);

    /** KWP engine configuration bits: 61 0A and one byte. */
    public static byte[] configurationRequest() {
        return CONFIGURATION_REQUEST;
    }

    private static final byte[] LIVE_DATA = of(0x22, 0x10, 0x08);

    /** KWP engine sync values: 62 10 08 and the values. */
    public static byte[] liveData() {
        return LIVE_DATA;
    }

    private static final byte[] READ_INPUT_STATUS = of(0x21, 0x01);

    /** KWP chassis inputs: 61 01 and 3 bytes. */
    public static byte[] readInputStatus() {
        return READ_INPUT_STATUS;
    }

    private static final byte[] READ_OUTPUT_STATUS = of(0x21, 0x02);

    /** KWP chassis outputs: 61 02 and 4 bytes. */
    public static byte[] readOutputStatus() {
        return READ_OUTPUT_STATUS;
    }

    private static final byte[] INSTRUMENT_STATUS = of(0x21, 0x01);

    /** KWP chassis status: 61 01 and 4 bytes. */
    public static byte[] instrumentStatus() {
        return INSTRUMENT_STATUS;
    }

    private static final byte[] COMBI_STATUS = of(0x21, 0x02);

    /** KWP chassis status: 61 02 and 5 bytes. */
    public static byte[] combiStatus() {
        return COMBI_STATUS;
    }

    private static final byte[] CONNECTION_CHECK_FIRST = of(0x30, 0x01, 0x07);

    /** KWP chassis control check: 70. */
    public static byte[] connectionCheckFirst() {
        return CONNECTION_CHECK_FIRST;
    }

    private static final byte[] CONNECTION_CHECK_SECOND = of(0x30, 0x02, 0x07);

    /** KWP chassis control check: 70. */
    public static byte[] connectionCheckSecond() {
        return CONNECTION_CHECK_SECOND;
    }

    private static final byte[] WRITE_CHECK_FIRST = of(0x30, 0x01, 0x00);

    /** KWP chassis control release: 70. */
    public static byte[] writeCheckFirst() {
        return WRITE_CHECK_FIRST;
    }

    private static final byte[] WRITE_CHECK_SECOND = of(0x30, 0x02, 0x00);

    /** KWP chassis control release: 70. */
    public static byte[] writeCheckSecond() {
        return WRITE_CHECK_SECOND;
    }

    private static final byte[] ERROR_STATUS = of(0x31, 0x0C, 0x01);

    /** KWP chassis routine: 71 0C and the status at byte 3. */
    public static byte[] errorStatus() {
        return ERROR_STATUS;
    }

    private static final byte[] STATUS_FLAGS_PRIMARY = of(0x31, 0x0D, 0x01);

    /** KWP chassis routine: 71 0D and the status at byte 3. */
    public static byte[] statusFlagsPrimary() {
        return STATUS_FLAGS_PRIMARY;
    }

    private static final byte[] STATUS_FLAGS_SECONDARY = of(0x31, 0x0E, 0x01);

    /** KWP chassis routine: 71 0E and the status at byte 3. */
    public static byte[] statusFlagsSecondary() {
        return STATUS_FLAGS_SECONDARY;
    }

    // Instrument clusters

    private static final byte[] ODOMETER_COMMAND = of(0x21, 0x05);

    /** KWP cluster odometer: 61 05 and 4 bytes. */
    public static byte[] odometerCommand() {
        return ODOMETER_COMMAND;
    }

    private static final byte[] GET_MILEAGE_READ_COMMAND = of(0x21, 0x05);

    /** KWP cluster odometer in tenths: 61 05 and 4 bytes. */
    public static byte[] getMileageReadCommand() {
        return GET_MILEAGE_READ_COMMAND;
    }

    private static final byte[] MILEAGE_COMMAND = of(0x21, 0x06);

    /** KWP cluster service distance: 61 06 and 2 bytes. */
    public static byte[] mileageCommand() {
        return MILEAGE_COMMAND;
    }

    private static final byte[] READ_SERVICE_DISTANCE = of(0x21, 0x06);

    /** KWP cluster service distance: 61 06 and 2 bytes. */
    public static byte[] readServiceDistance() {
        return READ_SERVICE_DISTANCE;
    }

    private static final byte[] DATE_COMMAND = of(0x21, 0x07);

    /** KWP cluster service date: 61 07, day, month, year in 2 bytes. */
    public static byte[] dateCommand() {
        return DATE_COMMAND;
    }

    private static final byte[] GET_INSPECTION_DATE_COMMAND = of(0x21, 0x07);

    /** KWP cluster service date: 61 07, day, month, year in 2 bytes. */
    public static byte[] getInspectionDateCommand() {
        return GET_INSPECTION_DATE_COMMAND;
    }

    private static final byte[] READ_SERVICE_DATE = of(0x21, 0x07);

    /** KWP cluster service date: 61 07, day, month, year in 2 bytes. */
    public static byte[] readServiceDate() {
        return READ_SERVICE_DATE;
    }

    private static final byte[] GET_VOLTAGE_COMMAND = of(0x21, 0x09);

    /** KWP cluster value: 61 09 and 2 bytes. */
    public static byte[] getVoltageCommand() {
        return GET_VOLTAGE_COMMAND;
    }

    private static final byte[] READ_MAIN_VALUE = of(0x21, 0x09);

    /** KWP cluster value: 61 09 and 4 bytes. */
    public static byte[] readMainValue() {
        return READ_MAIN_VALUE;
    }

    private static final byte[] VERSION_COMMAND = of(0x22, 0x10, 0x06);

    /** KWP cluster date: 62 10 06, 2 bytes, day, month, year in 2 bytes. */
    public static byte[] versionCommand() {
        return VERSION_COMMAND;
    }

    private static final byte[] GET_PRODUCTION_DATE_COMMAND = of(0x22, 0x10, 0x06);

    /** KWP cluster date: 62 10 06, 2 bytes, day, month, year in 2 bytes. */
    public static byte[] getProductionDateCommand() {
        return GET_PRODUCTION_DATE_COMMAND;
    }

    private static final byte[] READ_VEHICLE_DATE = of(0x22, 0x10, 0x06);

    /** KWP cluster date: 62 10 06, 2 bytes, day, month, year in 2 bytes. */
    public static byte[] readVehicleDate() {
        return READ_VEHICLE_DATE;
    }

    private static final byte[] READ_CODING = of(0x22, 0x10, 0x07);

    /** KWP cluster variant: 62 10 07 and the variant byte. */
    public static byte[] readCoding() {
        return READ_CODING;
    }

    private static final byte[] SET_CAR_DATE_COMMAND = of(0x3B, 0x08, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);

    /** KWP cluster clock: hour, minute, second, day, month, year in 2 bytes from byte 2. */
    public static byte[] setCarDateCommand() {
        return SET_CAR_DATE_COMMAND;
    }

    private static final byte[] GET_CAR_DATE_COMMAND = of(0x3B, 0x08, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);

    /** KWP cluster clock: hour, minute, second, day, month, year in 2 bytes from byte 2. */
    public static byte[] getCarDateCommand() {
        return GET_CAR_DATE_COMMAND;
    }

    private static final byte[] WRITE_VEHICLE_DATE = of(0x3B, 0x08, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);

    /** KWP cluster clock: hour, minute, second, day, month, year in 2 bytes from byte 2. */
    public static byte[] writeVehicleDate() {
        return WRITE_VEHICLE_DATE;
    }

    private static final byte[] SET_DATE_COMMAND = of(0x3B, 0x07, 0x00, 0x00, 0x00, 0x00);

    /** KWP cluster service date: day, month, year in 2 bytes from byte 2. */
    public static byte[] setDateCommand() {
        return SET_DATE_COMMAND;
    }

    private static final byte[] GET_DATE_COMMAND = of(0x3B, 0x07, 0x00, 0x00, 0x00, 0x00);

    /** KWP cluster service date: day, month, year in 2 bytes from byte 2. */
    public static byte[] getDateCommand() {
        return GET_DATE_COMMAND;
    }

    private static final byte[] WRITE_SERVICE_DATE = of(0x3B, 0x07, 0x00, 0x00, 0x00, 0x00);

    /** KWP cluster service date: day, month, year in 2 bytes from byte 2. */
    public static byte[] writeServiceDate() {
        return WRITE_SERVICE_DATE;
    }

    private static final byte[] SET_MILEAGE_COMMAND = of(0x3B, 0x06, 0x00, 0x00);

    /** KWP cluster service distance in bytes 2 and 3. */
    public static byte[] setMileageCommand() {
        return SET_MILEAGE_COMMAND;
    }

    private static final byte[] GET_MILEAGE_WRITE_COMMAND = of(0x3B, 0x06, 0x00, 0x00);

    /** KWP cluster service distance in bytes 2 and 3. */
    public static byte[] getMileageWriteCommand() {
        return GET_MILEAGE_WRITE_COMMAND;
    }

    private static final byte[] WRITE_SERVICE_DISTANCE = of(0x3B, 0x06, 0x00, 0x00);

    /** KWP cluster service distance in bytes 2 and 3. */
    public static byte[] writeServiceDistance() {
        return WRITE_SERVICE_DISTANCE;
    }

}
