/*
 * Sets up a control unit on the given adapter with protocol 97, a fixed identifier and a firmware
 * label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class TelematicPlatformModule4G extends BmwControlUnit {
    public TelematicPlatformModule4G(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(97);
        setIdentifier("cuX_TPM4G");
        setFirmwareVersion("Telematic Plattform Module 4G");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Mode and data are ignored, so every call yields a new empty list.
        return new ArrayList();
    }
}
