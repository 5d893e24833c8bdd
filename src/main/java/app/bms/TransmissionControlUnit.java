/*
 * Sets up a control unit on the given adapter with protocol 24, a fixed identifier and a firmware
 * label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class TransmissionControlUnit extends BmwControlUnit {
    public TransmissionControlUnit(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(24);
        setIdentifier("cuX_TCU01");
        setFirmwareVersion("Transmission Control Unit");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Mode and data are never read, so each call yields a new empty list.
        return new ArrayList();
    }
}
