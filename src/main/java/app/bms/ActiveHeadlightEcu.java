/*
 * Configures the base control unit with the adapter, protocol 0x22, identifier and firmware text,
 * and overrides only filterList.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * ACTIVE HEADLIGHT (Aktivscheinwerfer)
 */
public final class ActiveHeadlightEcu extends BmwControlUnit {

    public ActiveHeadlightEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x22);
        setIdentifier("cuX_ASW");
        setFirmwareVersion("Aktivscheinwerfer");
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
