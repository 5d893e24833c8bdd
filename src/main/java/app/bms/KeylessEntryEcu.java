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
 * KEYLESS ENTRY (Schlüsselloses Zugangssystem)
 */
public final class KeylessEntryEcu extends BmwControlUnit {

    public KeylessEntryEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x40);
        setIdentifier("cuX_SLZ");
        setFirmwareVersion("Schlüsselloses Zugangssystem");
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
