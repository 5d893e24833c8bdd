/*
 * Configures the base control unit with the adapter, protocol 0x15, identifier and firmware text,
 * and overrides only filterList to drop its input.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * ON-BOARD CHARGER LOW VOLTAGE (On-Board Charger LV)
 */
public final class OnBoardChargerLowVoltageEcu extends BmwControlUnit {

    public OnBoardChargerLowVoltageEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x15);
        setIdentifier("cuX_OBC_NV");
        setFirmwareVersion("On-Board Charger Niedervolt");
    }

    /**
     * Returns a fresh empty list, whatever memberId or responses hold.
     */
    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }
}
