/*
 * Values that CustomInterface keeps through setStatus and that StatusListener.onStatusChanged
 * receives, mixing link states (STATUS_), failures (ERROR_) and message kinds (MSG_);
 * CustomInterface starts at STATUS_DISCONNECTED.
 */
package app.elm327;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionStatus {
    STATUS_DISCONNECTED,
    STATUS_ADAPTER_PRESENT,
    STATUS_ADAPTER_CONNECTED,
    STATUS_OBD_CONNECTED,
    ERROR_NO_BT_ONBOARD,
    ERROR_BT_ADAPTER_NOT_FOUND,

    ERROR_BT_ADAPTER_NOT_SELECTED,

    STATUS_BT_ADAPTER_TRY_CONNECTION,
    STATUS_WIFI_ADAPTER_TRY_CONNECTION,
    ERROR_BT_ADAPTER_BUSY,

    STATUS_OBD_NOT_CONNECTED,
    MSG_VOLTAGE_LEVEL,
    MSG_TEXT,
    ERROR_WIFI_ADAPTER_IP_NOT_FOUND,

    ERROR_COMMUNICATION_ERROR,

    ERROR_CONNECTION_ABORTED,

    MSG_APP_CONNECTION_DIALOG_CLOSE,

    STATUS_ADAPTER_CONNECTED_BOOTLOADER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
