/*
 * Sets up a control unit on protocol 18 with its adapter, identifier and firmware label; its list
 * filter yields no entries for any group.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

public final class DmeBmsMs1Ecu extends BmwControlUnit {

    public DmeBmsMs1Ecu(CustomInterface adapter) {
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("cuX_BMSMS1");
        setFirmwareVersion("DME BMS-MS1");
    }

    @Override
    protected ArrayList filterList(int groupId, ArrayList list) {
        // A fresh empty list is returned whatever groupId or list holds, and the passed list is
        // left untouched.
        return new ArrayList();
    }
}
