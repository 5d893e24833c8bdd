/*
 * Configures the base control unit with the adapter, protocol 0x40, identifier and firmware text,
 * and overrides only filterList.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * KEYLESS ENTRY 4 (Schlüsselloses Zugangssystem 4)
 */
public final class KeylessEntry4Ecu extends BmwControlUnit {

    public KeylessEntry4Ecu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x40);
        setIdentifier("cuX_SLZ_4");
        setFirmwareVersion("Schlüsselloses Zugangssystem 4");
    }

    /**
     * Ignores both arguments and returns a fresh empty list on every call.
     */
    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }
}
