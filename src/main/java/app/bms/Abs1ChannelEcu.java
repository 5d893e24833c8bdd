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
 * ABS 1-CHANNEL (ABS 1-Kanal)
 */
public final class Abs1ChannelEcu extends BmwControlUnit {

    public Abs1ChannelEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x29);
        setIdentifier("cuX_ABS1K");
        setFirmwareVersion("ABS 1-Kanal");
    }

    /**
     * Ignores both arguments and returns a new empty list on every call.
     */
    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }
}
