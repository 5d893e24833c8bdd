/*
 * Configures the base control unit with the adapter, protocol 0x12, identifier and firmware text,
 * and overrides only filterList.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * MOTOR ELECTRONICS (DME AE)
 */
public final class DmeAeEcu extends BmwControlUnit {

    public DmeAeEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x12);
        setIdentifier("cuX_AE");
        setFirmwareVersion("DME AE");
    }

    /**
     * Returns a new empty list on every call.
     */
    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }
}
