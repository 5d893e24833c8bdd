/*
 * Sets up a control unit on the adapter with protocol 18 and identifier cuX_BMSTVS; filterList
 * always returns a new empty list, so raw data yields no scaled values.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class BmsTvsEcu extends BmwControlUnit {
    public BmsTvsEcu(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("cuX_BMSTVS");
        setFirmwareVersion("DME BMS-TVS");
    }

    @Override
    protected ArrayList filterList(int i, ArrayList rawData) {
        return new ArrayList();
    }

}
