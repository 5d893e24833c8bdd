/*
 * Configures the base control unit with the adapter, protocol 0x29, identifier and firmware text,
 * and overrides only filterList.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * ABS (ABS Vollintegral)
 */
public final class AbsFullyIntegratedEcu extends BmwControlUnit {

    public AbsFullyIntegratedEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x29);
        setIdentifier("cuX_ABSVI");
        setFirmwareVersion("ABS Vollintegral");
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
