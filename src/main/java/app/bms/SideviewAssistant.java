/*
 * Sets up a protocol-44 control unit on the given adapter, giving it its own identifier and a
 * firmware label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class SideviewAssistant extends BmwControlUnit {
    public SideviewAssistant(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(44);
        setIdentifier("cuX_SVA");
        setFirmwareVersion("Sideview Assistant");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Neither argument is read, so each call returns a new empty list.
        return new ArrayList();
    }
}
