/*
 * Sets up a control unit on the given adapter with protocol 114, its own identifier and a firmware
 * label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class BodyControllerLight extends BmwControlUnit {
    public BodyControllerLight(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(114);
        setIdentifier("cuX_BCL");
        setFirmwareVersion("Body-Controller Light");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Returns a new empty list whatever mode and data hold.
        return new ArrayList();
    }
}
