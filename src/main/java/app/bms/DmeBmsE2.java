/*
 * Sets up a protocol-18 control unit on the given adapter, giving it its own identifier and a
 * firmware label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class DmeBmsE2 extends BmwControlUnit {
    public DmeBmsE2(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(18);
        setIdentifier("cuX_BMSE2");
        setFirmwareVersion("DME BMS-E2");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Neither argument is read, and the result is always a new empty list.
        return new ArrayList();
    }
}
