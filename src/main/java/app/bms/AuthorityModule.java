/*
 * Sets up a control unit on the given adapter with protocol 92, a fixed identifier and a firmware
 * label, and its filtering keeps nothing.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class AuthorityModule extends BmwControlUnit {
    public AuthorityModule(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(92);
        setIdentifier("cuX_BCA");
        setFirmwareVersion("Behördenmodul");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Both arguments are ignored, so every call returns a new empty list.
        return new ArrayList();
    }
}
