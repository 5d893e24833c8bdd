/*
 * Sets up a protocol-97 control unit on the given adapter, giving it its own identifier and a
 * firmware label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class TelematicPlatformModuleEcu extends BmwControlUnit {
    public TelematicPlatformModuleEcu(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(97);
        setIdentifier("cuX_TPM");
        setFirmwareVersion("Telematic Plattform Module");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Discards both arguments and returns a new empty list on each call.
        return new ArrayList();
    }
}
