/*
 * Configures the base control unit with the adapter, protocol 0x21, identifier and firmware text,
 * and overrides only filterList.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * MID RANGE RADAR 2 (Mid-Range Radar II)
 */
public final class MidRangeRadar2Ecu extends BmwControlUnit {

    public MidRangeRadar2Ecu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x21);
        setIdentifier("cuX_MRR_2");
        setFirmwareVersion("Mid Range Radar 2");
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
