/*
 * Defines a second drive-electronics unit with its own identifier and description text; the
 * constructor binds the adapter and protocol number, and filterList returns a new empty list for
 * any input.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class DriveElectronicsZUnit
        extends BmwControlUnit {

    public DriveElectronicsZUnit(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("cuX_EDMEZ");
        setFirmwareVersion("Antriebselektronik EDME-Z");
    }

    @Override
    protected ArrayList filterList(int groupId, ArrayList data) {
        ArrayList dataArr = new ArrayList();

        return dataArr;
    }
}
