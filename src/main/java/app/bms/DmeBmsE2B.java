/*
 * Sets up a protocol-18 control unit on the given adapter with a fixed identifier and a firmware
 * label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class DmeBmsE2B extends BmwControlUnit {
    public DmeBmsE2B(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(18);
        setIdentifier("cuX_BMSE2B");
        setFirmwareVersion("DME BMS-E2B");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Ignores mode and data, so each call returns a new empty list.
        return new ArrayList();
    }
}
