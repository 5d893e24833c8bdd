/*
 * Defines a control unit that binds an adapter and the protocol value 0b01000000 at construction,
 * and whose filterList override returns an empty list for any group or data.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class Immobilizer extends BmwControlUnit {

    public Immobilizer(CustomInterface ad) {
        super();
        setAdapter(ad);
        setProtocol(0b01000000);
        setIdentifier("");
        setFirmwareVersion("Elektronische Wegfahrsperre");
    }

    @Override
    protected ArrayList filterList(int group, ArrayList data) {
        ArrayList result = new ArrayList();
        return result;
    }
}
