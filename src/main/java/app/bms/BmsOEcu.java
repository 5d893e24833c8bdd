/*
 * Sets up a control unit on the adapter with protocol 18 and identifier cuX_BMSO1; filterList
 * always returns a new empty list, so raw data yields no scaled values.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class BmsOEcu extends BmwControlUnit {
    public BmsOEcu(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("cuX_BMSO1");
        setFirmwareVersion("DME Bosch ME17.2.42 BMS-O");
    }

    @Override
    protected ArrayList filterList(int i, ArrayList rawData) {
        return new ArrayList();
    }
}
