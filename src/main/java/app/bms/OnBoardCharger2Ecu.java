/*
 * Configures the base control unit with the adapter, protocol 0x15, identifier and firmware text,
 * and overrides only filterList.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * ON-BOARD CHARGER 2 (On-Board Charger II)
 */
public final class OnBoardCharger2Ecu extends BmwControlUnit {

    public OnBoardCharger2Ecu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x15);
        setIdentifier("cuX_OBC_2");
        setFirmwareVersion("On-Board Charger 2");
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
