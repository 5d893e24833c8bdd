/*
 * Configures the base control unit with the adapter, protocol 0x07, identifier and firmware text,
 * and overrides only filterList.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * SME (Speicher Management Elektronik)
 */
public final class MemoryManagementEcu extends BmwControlUnit {

    public MemoryManagementEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x07);
        setIdentifier("cuX_SME");
        setFirmwareVersion("Speicher Management Elektronik");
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
