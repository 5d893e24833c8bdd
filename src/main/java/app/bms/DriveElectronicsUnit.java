/*
 * Defines a drive-electronics unit whose constructor binds the adapter and sets a fixed protocol
 * number, identifier and description, while filterList ignores its input and returns a new empty
 * list.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class DriveElectronicsUnit
        extends BmwControlUnit {

    public DriveElectronicsUnit(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("cuX_EDME");
        setFirmwareVersion("Antriebselektronik BMSME");
    }

    @Override
    protected ArrayList filterList(int groupId, ArrayList data) {
        ArrayList dataArr = new ArrayList();

        return dataArr;
    }
}
