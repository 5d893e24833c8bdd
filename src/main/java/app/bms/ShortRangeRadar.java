/*
 * Sets up a control unit on the given adapter with protocol 44, a fixed identifier and a firmware
 * label.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class ShortRangeRadar extends BmwControlUnit {
    public ShortRangeRadar(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(44);
        setIdentifier("cuX_SRR");
        setFirmwareVersion("Short Range Radar");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Returns a new empty list whatever mode and data contain.
        return new ArrayList();
    }
}
