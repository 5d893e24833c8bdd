/*
 * Sets up a protocol-18 control unit on the given adapter with a fixed identifier and a firmware
 * label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class DmeBmsAe1 extends BmwControlUnit {
    public DmeBmsAe1(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(18);
        setIdentifier("cuX_BMSAE1");
        setFirmwareVersion("DME BMS-AE1");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Discards its input, so every call yields a new empty list.
        return new ArrayList();
    }
}
