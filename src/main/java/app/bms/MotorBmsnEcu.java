/*
 * Sets up a control unit on protocol 18 with its adapter, identifier and firmware label; its list
 * filter yields no entries for any group.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

public final class MotorBmsnEcu extends BmwControlUnit {

    public MotorBmsnEcu(CustomInterface adapter) {
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("cuX_BMSN");
        setFirmwareVersion("Motorsteuerung BMSN");
    }

    @Override
    protected ArrayList filterList(int groupId, ArrayList list) {
        // A new empty list is returned for every groupId, and the incoming list is neither read
        // nor changed.
        return new ArrayList();
    }
}
